/*
 * Defines the screen actions LoginPresenter can call on the login screen.
 */
package com.valmebex.mobpay.activity.auth.login

import app.mvp.BaseView

interface LoginView : BaseView {

    fun showPhoneError(resId: Int)

    fun clearPhoneError()

    fun showLoading()

    fun hideLoading()

    fun showNetworkError()

    fun showErrorMessage(resId: Int)

    fun navigateToVerify(phoneNumber: String)
}
