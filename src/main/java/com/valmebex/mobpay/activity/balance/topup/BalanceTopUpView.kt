/*
 * Defines the screen's callbacks that BalanceTopUpPresenter drives. Amounts arrive already
 * formatted as strings, and each error message has a matching call that clears it.
 */
package com.valmebex.mobpay.activity.balance.topup

import com.valmebex.mobpay.activity.BaseView

interface BalanceTopUpView : BaseView {

    fun showMinAmountHint()

    fun showAmount(amount: String)

    fun showChargeAmount(amount: String)

    fun showNotEnoughFunds()

    /**
     * The presenter passes whether the session is encrypted and whether card details were saved.
     */
    fun setCardFieldsVisible(encrypted: Boolean, cardInfoSaved: Boolean)

    fun showCardNumber(cardNumber: String?)

    fun showCardExpiry(expMonth: String?, expYear: String?)

    fun showDatePicker(year: Int, month: Int, dayOfMonth: Int)

    fun showBirthDate(birthDate: String?)

    fun showDateError()

    fun hideDateError()

    fun showInvalidCard()

    fun hideCardError()

    fun showAmountError(amount: String)

    fun clearAmountError()

    fun showPinTooShort()

    fun clearPinError()

    fun setButtonEnabled(enabled: Boolean)

    fun finishScreen()

    fun showLoading()

    fun hideLoading()

    fun showTopUpFailed()
    fun showDirectPaymentMode()
    fun showDirectSuccess()
}
