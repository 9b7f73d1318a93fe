/*
 * Base activity for the app's MVP screens: it injects dependencies and applies the saved locale
 * before the framework onCreate, shows network, unknown and server errors in an OK-only alert
 * dialog, and offers toast, keyboard and toolbar helpers. requireLogin opens LoginActivity through
 * a result launcher and, on return, either calls onLoginSuccess or finishes the screen, depending
 * only on whether an auth token is now stored.
 */
package com.valmebex.mobpay.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import app.mvp.BasePresenter
import com.valmebex.mobpay.App
import com.valmebex.mobpay.R
import com.valmebex.mobpay.activity.auth.login.LoginActivity
import com.valmebex.mobpay.util.UserPreferences
import io.reactivex.ObservableTransformer

abstract class BaseMvpActivity<V : app.mvp.BaseView, P : BasePresenter<V>> : app.mvp.activity.BaseMvpActivity<V, P>(), BaseView {

    /**
     * Registered as a field initializer, so registration happens before the activity is started,
     * which the Activity Result API requires.
     */
    private val loginLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        onLoginResult(result)
    }

    /**
     * injectDependencies is Abstract Method
     */
    abstract fun injectDependencies()

    /**
     * an Overridden Fun [BaseView]
     */
    override fun showNoInternetError() {
        showMessageRes(R.string.no_internet)
    }

    /**
     * Is an Overridden Fun [ErrorHandlingView]
     */
    override fun onNetworkError() = showNoInternetError()

    /**
     * Is an Overridden Fun [ErrorHandlingView]
     */
    override fun onUnknownError() {
        showMessageRes(R.string.unknown_error_occurred_try_later)
    }

    /**
     * Is an Overridden Fun [ErrorHandlingView]
     */
    override fun onErrorMessage(message: String) {
        showMessage(message)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so injected fields, such as the presenter provider
        // subclasses read in createPresenter, are already set when the base lifecycle starts.
        injectDependencies()
        app.applyLocale(this)
        super.onCreate(savedInstanceState)
    }

    val app: App
        get() = application as App

    val preferences: UserPreferences
        get() = app.preferencesUtil

    fun hideKeyboard() {
        currentFocus?.also {
            it.clearFocus()
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    override fun <T : Any> errorHandlingTransformer(): ObservableTransformer<T, T> {
        // Picks the default that reaches BaseView through ErrorHandlingView, which routes each
        // upstream error to onNetworkError, onUnknownError or onErrorMessage.
        return super<BaseView>.errorHandlingTransformer()
    }

    fun showSuccessMessage(@StringRes messageRes: Int) {
        Toast.makeText(this, messageRes, Toast.LENGTH_SHORT).show()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Falls back to back navigation when there is no up target and always reports the event as
        // handled.
        if (!super.onSupportNavigateUp()) onBackPressed()
        return true;
    }

    protected fun requireLogin() {
        if (!preferences.hasAuthToken()) {
            launchLogin()
        }
    }
    open fun onLoginSuccess() { }

    open fun initViews() { }

    private fun launchLogin() {
        loginLauncher.launch(Intent(this, LoginActivity::class.java))
    }

    /**
     * The result code is ignored and only a stored auth token counts, so closing the login screen
     * without signing in finishes this activity too.
     */
    private fun onLoginResult(result: ActivityResult) {
        if (preferences.hasAuthToken()) {
            onLoginSuccess()
        } else {
            finish()
        }
    }

    fun showMessageRes(@StringRes messageRes: Int) {
        showMessage(getString(messageRes))
    }

    fun showMessage(message: String) {
        showAlertDialog(null, message)
    }


     fun showAlertDialog(title: String?, message: String) {
        // No dialog is built for an activity that is already finishing; a null title shows none.
        if (!isFinishing) {
            AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .show()
        }
    }

    fun showToastMessage(toastMessage: String) {
        Toast.makeText(this, toastMessage, Toast.LENGTH_SHORT).show()
    }

    fun setupToolbar() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }
}
