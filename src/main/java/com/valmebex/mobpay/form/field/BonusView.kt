package com.valmebex.mobpay.form.field

import app.mvp.BaseView
import java.math.BigDecimal

/**
 * The amount part of a payment form: the amount deducted from the balance (KRW) or, with the
 * currency switch, the amount to pay in the service's currency, and the bonus earned.
 */
interface BonusView : BaseView {
    fun setLabels(deductible: String?, payment: String?)
    fun showDeductibleAmount(amount: BigDecimal)
    fun showPaymentAmount(amount: BigDecimal)
    fun showBonus(bonusPercent: BigDecimal, amount: BigDecimal)
    fun hideBonusView()
    fun disableChargeInput()
    fun disableWithdrawInput()
    fun setChargeCurrency(currency: String)
    fun hideCurrencySwitch()
    fun clearChargeError()
    fun clearWithdrawError()
    fun setWithdrawAmount(amount: BigDecimal)
    fun showWithdrawRange(min: BigDecimal, max: BigDecimal)
    fun showChargeRange(min: BigDecimal, max: BigDecimal)
    fun setChargeAmount(amount: BigDecimal)
    fun showWithdrawInput()
    fun showChargeInput()
}
