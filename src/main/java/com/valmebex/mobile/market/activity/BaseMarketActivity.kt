package com.valmebex.mobile.market.activity

import android.app.AlertDialog
import android.os.Bundle
import android.widget.Toast
import androidx.annotation.StringRes
import app.market.StringResources
import app.di.AppComponent
import app.di.MarketBinder
import app.mvp.BasePresenter
import app.mvp.BaseView
import app.mvp.activity.BaseMvpActivity

abstract class BaseMarketActivity<V : BaseView, P : BasePresenter<V>> : BaseMvpActivity<V, P>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // initViews runs before super.onCreate and before the subclass's own onCreate body, so it
        // cannot use views inflated there.
        initViews()
        getMarketBinder().openFavorites(this)
        super.onCreate(savedInstanceState)
    }

    override fun R4(): Boolean {
        val success = super.R4()
        if (!success) {
            I4()
        }
        // When the parent call returns false, I4 runs first; this always reports true.
        return true
    }

    abstract fun initViews()

    /**
     * Returns MarketBinder instance.
     */
    protected fun getMarketBinder(): MarketBinder {
        return getInjector().marketBinder
    }

    /**
     * Returns injector that is used for manual dependency injection.
     */
    protected fun getInjector(): AppComponent {
        // The application object must implement AppComponent, or this cast throws
        // ClassCastException.
        return applicationContext as AppComponent
    }

    /**
     * Show default error message.
     */
    fun showGenericError() {
        showErrorMessage(StringResources.GENERIC_ERROR)
    }

    /**
     * Show toast with provided message res id.
     */
    fun showToast(@StringRes messageRes: Int) {
        Toast.makeText(this, messageRes, Toast.LENGTH_SHORT).show()
    }

    /**
     * Enable home button in a toolbar.
     */
    fun enableHomeUp() {
        supportActionBar?.t(true)
    }

    /**
     * Show alert with a provided message.
     */
    fun showErrorMessage(@StringRes messageRes: Int) {
        val message = getString(messageRes)

        showAlert(null, message)
    }

    /**
     * Show alert with provided params.
     */
    fun showAlert(title: String?, message: String) {
        // No dialog is shown while finishing, since a closing activity cannot reliably host a new
        // window.
        if (!isFinishing) {
            AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(StringResources.OK, null)
                .show()
        }
    }
}
