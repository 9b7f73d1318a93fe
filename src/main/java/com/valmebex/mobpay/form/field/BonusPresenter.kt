package com.valmebex.mobpay.form.field

import app.convert.decimalOrZero
import app.mvp.BasePresenter
import com.valmebex.mobpay.model.PaymentProviderService
import com.valmebex.mobpay.util.UserPreferences
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode

/**
 * Keeps the amount typed in BonusController, its currency and the bonus choice in the payment
 * service, which FormController turns into the PaymentForm. Withdraw amounts are in KRW; the
 * charge amount is in the service's currency. The server splits the payment.
 */
class BonusPresenter(private val preferences: UserPreferences) : BasePresenter<BonusView>() {

    private var service: PaymentProviderService? = null
    private var withdrawAmount: BigInteger = BigInteger.ZERO
    private var chargeAmount: BigInteger = BigInteger.ZERO
    private var chargeSelected = false

    fun onViewAttached(view: BonusView) {
        attachView(view)
    }

    fun onPaymentServiceAttached(service: PaymentProviderService) {
        this.service = service
        view?.setLabels(service.amountWithdrawLabel, service.amountChargeLabel)
        val currency = service.serviceCurrency
        // A service paid in won needs no second input, so the switch is not offered.
        if (currency.isNullOrBlank() || currency == WITHDRAW_CURRENCY) {
            view?.hideCurrencySwitch()
        } else {
            view?.setChargeCurrency(currency)
        }
        if (preferences.getMileageIfMinReached() <= 0) {
            view?.hideBonusView()
        }
        // An amount the server filled in (a bill) is shown and cannot be changed.
        val givenWithdraw = service.amountWithdrawInput
        val givenCharge = service.amountChargeInput
        withdrawAmount = givenWithdraw.decimalOrZero().toBigInteger()
        chargeAmount = givenCharge.decimalOrZero().toBigInteger()
        onWithdrawSelected()
        onRefresh()
        if (givenWithdraw != null) {
            view?.disableWithdrawInput()
        } else if (givenCharge != null) {
            onChargeSelected()
            view?.disableChargeInput()
        }
    }

    fun onUseBonusChanged(useBonus: Boolean) {
        service?.useBonus = useBonus
        service?.useBonusAmount = if (useBonus) preferences.getMileageIfMinReached().toBigInteger() else null
    }

    fun onWithdrawSelected() {
        chargeSelected = false
        view?.showWithdrawInput()
        service?.let {
            it.selectedCurrency = WITHDRAW_CURRENCY
            it.amountWithdrawInput = withdrawAmount.toBigDecimal()
            it.amountChargeInput = null
        }
    }

    fun onChargeSelected() {
        chargeSelected = true
        view?.showChargeInput()
        service?.let {
            it.selectedCurrency = it.serviceCurrency
            it.amountChargeInput = chargeAmount.toBigDecimal()
            it.amountWithdrawInput = null
        }
    }

    fun onWithdrawAmountChanged(amount: BigInteger) {
        withdrawAmount = amount
        service?.amountWithdrawInput = amount.toBigDecimal()
        view?.clearWithdrawError()
        view?.showDeductibleAmount(amount.toBigDecimal())
        showBonus(amount.toBigDecimal())
    }

    fun onChargeAmountChanged(amount: BigInteger) {
        chargeAmount = amount
        service?.amountChargeInput = amount.toBigDecimal()
        view?.clearChargeError()
        view?.showPaymentAmount(amount.toBigDecimal())
    }

    fun onRefresh() {
        view?.setWithdrawAmount(withdrawAmount.toBigDecimal())
        view?.setChargeAmount(chargeAmount.toBigDecimal())
    }

    /**
     * Runs when the form is checked before submit: the typed amount must be above zero.
     */
    fun validateAmount() {
        val amount = if (chargeSelected) chargeAmount else withdrawAmount
        service?.amountValid = amount > BigInteger.ZERO
    }

    private fun showBonus(withdraw: BigDecimal) {
        val percent = service?.percentBonus.decimalOrZero()
        view?.showBonus(percent, (percent * withdraw).divide(BigDecimal(100), 2, RoundingMode.FLOOR))
    }

    companion object {
        private const val WITHDRAW_CURRENCY = "KRW"
    }
}
