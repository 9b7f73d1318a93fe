/*
 * Screen operations PhoneChangePresenter calls: reading the typed phone number and code, showing
 * progress and errors by string resource id, updating the resend countdown, and closing when done.
 */
package com.valmebex.mobpay.activity.profile.change

import com.valmebex.mobpay.activity.BaseView

interface PhoneChangeView : BaseView {

    fun getCodeInput(): String

    fun showError(resId: Int)

    fun showProgress()

    fun hideProgress()

    fun getPhoneInput(): String

    fun showPhoneError(resId: Int)

    fun hideKeyboard()

    fun clearPhoneError()

    fun showCodeError(resId: Int)

    fun showResendCountdown()

    fun setCountdownText(text: String)

    fun enableResend()

    fun showSuccessMessage(resId: Int)

    fun close()
}
