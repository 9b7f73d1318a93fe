/*
 * Contract that the confirm presenter draws into: provider header, visible fields, charge amount,
 * the balance, bank and bonus withdrawal split, the bonus earned, and the outcome screens.
 */
package com.valmebex.mobpay.activity.payment.confirm

import com.valmebex.mobpay.base.LoadingView
import com.valmebex.mobpay.model.FormField
import java.math.BigDecimal

interface ConfirmView : LoadingView {

    fun showProviderLogo(url: String?)

    fun showProviderName(name: String?)

    fun showServiceName(name: String?)

    fun showFormType(type: String?)

    fun showFields(fields: List<FormField>)

    /**
     * Called at the start of every redraw, before any of the other show calls.
     */
    fun resetView()

    fun showWithdrawSummary()

    fun showChargeAmount(amount: BigDecimal, label: String, currency: String)

    /**
     * Currency is always passed as KRW by the presenter.
     */
    fun showBalanceWithdraw(amount: BigDecimal, label: String, currency: String)
    fun showBankWithdraw(amount: BigDecimal)
    fun showBonusWithdraw(amount: BigDecimal)
    fun showGivenBonus(amount: BigDecimal)

    fun showBonusHint()

    /**
     * Receives the whole current form serialized as JSON.
     */
    fun openBankWithdraw(json: String)

    fun showNotEnoughFunds()

    fun showPendingPayment()

    fun showPaymentSuccess()

    fun showReceipt(html: String?)
}
