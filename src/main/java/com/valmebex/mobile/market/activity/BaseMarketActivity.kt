package com.valmebex.mobile.market.activity

import android.app.AlertDialog
import android.os.Bundle
import android.widget.Toast
import androidx.annotation.StringRes
import com.valmebex.mobpay.R
import app.di.MarketComponentProvider
import app.di.MarketBinder
import app.mvp.BasePresenter
import app.mvp.BaseView
import app.mvp.activity.BaseMvpActivity

abstract class BaseMarketActivity<V : BaseView, P : BasePresenter<V>> : BaseMvpActivity<V, P>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // injectDependencies runs before super.onCreate and before the subclass's own onCreate
        // body, so it cannot use views inflated there.
        injectDependencies()
        getMarketBinder().applyLocale(this)
        super.onCreate(savedInstanceState)
    }

    override fun onSupportNavigateUp(): Boolean {
        val success = super.onSupportNavigateUp()
        if (!success) {
            supportFinishAfterTransition()
        }
        // When the parent call returns false, supportFinishAfterTransition runs first; this always reports true.
        return true
    }

    abstract fun injectDependencies()

    /**
     * Returns MarketBinder instance.
     */
    protected fun getMarketBinder(): MarketBinder {
        return getInjector().marketBinder
    }

    /**
     * Returns injector that is used for manual dependency injection.
     */
    protected fun getInjector(): MarketComponentProvider {
        // The application object must implement MarketComponentProvider, or this cast throws
        // ClassCastException.
        return applicationContext as MarketComponentProvider
    }

    /**
     * Show default error message.
     */
    fun showGenericError() {
        showErrorMessage(R.string.GENERIC_ERROR)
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
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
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
                .setPositiveButton(R.string.OK, null)

                .show()
        }
    }
}
