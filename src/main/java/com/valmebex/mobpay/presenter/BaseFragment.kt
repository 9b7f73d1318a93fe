/*
 * Base class for MVP fragments that also implements the app's BaseView error callbacks. Network,
 * unknown and message errors all end in showAlert, which shows a one-button AlertDialog over the
 * host activity. Subclasses supply initViews, which onCreate calls. Helpers hide the soft keyboard
 * and expose the App instance. preferences is lateinit and throws if it is read before being
 * assigned.
 */
package com.valmebex.mobpay.presenter

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.annotation.StringRes
import app.mvp.BasePresenter
import app.mvp.BaseView
import app.mvp.fragment.BaseMvpFragment
import com.valmebex.mobpay.App
import com.valmebex.mobpay.R
import com.valmebex.mobpay.util.UserPreferences

abstract class BaseFragment<V : BaseView, P : BasePresenter<V>> :
    BaseMvpFragment<V, P>(), com.valmebex.mobpay.activity.BaseView {

    lateinit var preferences: UserPreferences

    /**
     * initViews() runs after super.onCreate() on every call.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
    }

    abstract fun initViews()

    override fun showNoInternetError() {
        showError(R.string.no_internet)
    }

    override fun onErrorMessage(message: String) {
        showAlert(null, message)
    }

    fun hideKeyboard() {
        // Returns without action when the fragment is detached or no view has focus. Focus is
        // cleared before the keyboard is hidden with that view's window token.
        val hostActivity = activity ?: return
        val view = hostActivity.currentFocus ?: return
        view.clearFocus()
        val imm = hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun onUnknownError() {
        showError(R.string.unknown_error_occurred_try_later)
    }

    /**
     * Must be called while attached; with no activity the null result cannot be cast to App and
     * the call throws.
     */
    fun getApp(): App = activity?.application as App

    fun showError(@StringRes messageRes: Int) {
        // getString needs an attached context, so a detached fragment silently drops the error.
        if (activity != null) {
            val message = getString(messageRes)
            showAlert(null, message)
        }
    }

    fun showErrorWithTitle(@StringRes titleResId: Int, @StringRes messageRes: Int) {
        if (activity != null) {
            val title = getString(titleResId)
            val message = getString(messageRes)
            showAlert(title, message)
        }
    }

    fun showAlert(title: String?, message: String) {
        // The check is false for a null activity as well as a finishing one, so no dialog is built
        // in either case. The OK button has no listener and only dismisses.
        if (activity?.isFinishing == false) {
            AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .show()
        }
    }
}
