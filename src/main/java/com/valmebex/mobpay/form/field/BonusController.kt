/*
 * Builds and drives a bonus payment form with two amount fields, a deductible (withdraw) amount
 * and a payment (charge) amount, only one of them visible at a time and chosen by a currency
 * switch. A text watcher on the visible field reformats each edit into a number followed by the
 * currency. It then restores the cursor and passes the parsed integer amount to the presenter. The
 * presenter answers through the BonusView overrides to set labels, amounts, ranges, bonus text and
 * enabled state. attach must run before anything else, since it injects the presenter and
 * initializes every lateinit binding the other methods touch.
 */
package com.valmebex.mobpay.form.field

import android.text.Editable
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import com.valmebex.mobpay.R
import com.valmebex.mobpay.binding.AmountInputLayoutBinding
import com.valmebex.mobpay.binding.BonusBinding
import com.valmebex.mobpay.component.ActivityComponent
import com.valmebex.mobpay.model.PaymentProviderService
import com.valmebex.mobpay.util.MobpayUtils
import com.valmebex.mobpay.util.PhoneNumberFormatter
import com.valmebex.mobpay.widget.SimpleTextWatcher
import app.format.formatDecimal
import app.view.hide
import app.view.setHtmlText
import app.view.setVisibleIf
import app.view.show
import java.math.BigDecimal
import java.math.BigInteger
import javax.inject.Inject

/**
 * Implements BonusView so the presenter can push state into the views this class inflates.
 */
class BonusController(private val presenterComponent: ActivityComponent) : BonusView {
    /**
     * Filled by injectBonusController inside attach; reading it earlier throws because it is
     * lateinit.
     */
    @Inject
    lateinit var presenter: BonusPresenter

    private lateinit var paymentService: PaymentProviderService
    private lateinit var useBonusView: ViewGroup
    private lateinit var binding: BonusBinding
    private lateinit var withdrawInputLayout: AmountInputLayoutBinding
    private lateinit var chargeInputLayout: AmountInputLayoutBinding
    /**
     * Charge currency starts empty and changes only through setChargeCurrency; the withdraw
     * currency is fixed in attach.
     */
    private var chargeCurrency = ""
    private var withdrawCurrency = ""
    /**
     * Default labels come from resources in attach; setLabels replaces them only with non-empty
     * values.
     */
    private var deductibleLabel = ""
    private var paymentLabel = ""

    fun attach(paymentService: PaymentProviderService, parent: ViewGroup, useBonusView: ViewGroup) {
        presenterComponent.injectBonusController(this)
        this.paymentService = paymentService
        this.useBonusView = useBonusView
        val context = parent.context

        // The presenter is read lazily when the box is toggled, so the injection a few lines above
        // has already happened by then.
        useBonusView.findViewById<CheckBox>(R.id.useBonusCheckbox).setOnCheckedChangeListener { _, isChecked ->
            presenter.onUseBonusChanged(isChecked)
        }

        val inflater = LayoutInflater.from(context)
        // Inflated before the labels are read, because getString resolves resources through
        // binding.root.
        binding = BonusBinding.inflate(inflater, parent, false)
        chargeCurrency = ""
        withdrawCurrency = "KRW"
        deductibleLabel = getString(R.string.deductible_amount)
        paymentLabel = getString(R.string.payment_amount)

        // Both fields are inflated without attaching and then added explicitly, so the container
        // holds them in withdraw-then-charge order.
        withdrawInputLayout = AmountInputLayoutBinding.inflate(inflater, binding.inputContainer, false)
        chargeInputLayout = AmountInputLayoutBinding.inflate(inflater, binding.inputContainer, false)
        binding.inputContainer.addView(withdrawInputLayout.root)
        binding.inputContainer.addView(chargeInputLayout.root)

        withdrawInputLayout.titleView.text = deductibleLabel
        chargeInputLayout.titleView.text = paymentLabel

        parent.addView(binding.root)
        // The presenter is attached only after every binding exists, since its callbacks may
        // immediately write to both fields.
        presenter.onViewAttached(this)
        presenter.onPaymentServiceAttached(paymentService)

        // Runs after the presenter callbacks, so the charge key listener is built with whatever
        // charge currency the presenter has set by then.
        setupInputs()
    }

    fun validateAmount() {
        presenter.validateAmount()
    }

    fun getString(resId: Int): String {
        return binding.root.resources.getString(resId)
    }

    /**
     * A null or empty argument leaves the current label and title unchanged.
     */
    override fun setLabels(deductible: String?, payment: String?) {
        if (deductible.orEmpty().isNotEmpty()) {
            deductibleLabel = deductible.orEmpty()
            withdrawInputLayout.titleView.text = deductibleLabel
        }
        if (payment.orEmpty().isNotEmpty()) {
            paymentLabel = payment.orEmpty()
            chargeInputLayout.titleView.text = paymentLabel
        }
    }

    /**
     * Shares amountLabel with showPaymentAmount, so the last call wins; a zero or negative amount
     * clears the label.
     */
    override fun showDeductibleAmount(amount: BigDecimal) {
        binding.amountLabel.text = if (amount > BigDecimal.ZERO) {
            "$deductibleLabel: ${MobpayUtils.formatCurrency(amount, currency = withdrawCurrency)}"
        } else {
            null
        }
    }

    override fun showPaymentAmount(amount: BigDecimal) {
        binding.amountLabel.text = if (amount > BigDecimal.ZERO) {
            "$paymentLabel: ${MobpayUtils.formatCurrency(amount, currency = chargeCurrency)}"
        } else {
            null
        }
    }

    /**
     * The text is rebuilt even when the view is hidden for a non-positive amount, by filling both
     * placeholders of the resource template.
     */
    override fun showBonus(bonusPercent: BigDecimal, amount: BigDecimal) {
        binding.givenBonus.setVisibleIf(amount > BigDecimal.ZERO)
        val formattedAmount = MobpayUtils.formatCurrency(amount)
        val bonusText = getString(R.string.given_bonus_amount)
            .replace("{{bonus_rate}}", formatDecimal(bonusPercent))
            .replace("{{bonus_amount}}", formattedAmount)
        binding.givenBonus.setHtmlText(bonusText)
    }

    override fun hideBonusView() {
        useBonusView.hide()
    }

    /**
     * Both watchers are suppressed before the fields are swapped, so neither the swap nor any
     * later setText reformats text or reports to the presenter; nothing here clears the flag
     * again.
     */
    override fun disableChargeInput() {
        withdrawWatcher.suppressed = true
        chargeWatcher.suppressed = true
        showChargeInput()

        chargeInputLayout.amountInput.isEnabled = false
        binding.currencySwitch.isEnabled = false
    }

    override fun disableWithdrawInput() {
        withdrawWatcher.suppressed = true
        chargeWatcher.suppressed = true
        showWithdrawInput()

        withdrawInputLayout.amountInput.isEnabled = false
        binding.currencySwitch.isEnabled = false
    }

    /**
     * Switch on means the charge field and off means the withdraw field, matching the setOn calls
     * in showChargeInput and showWithdrawInput.
     */
    private fun onCurrencyToggled(isOn: Boolean) {
        if (isOn) {
            presenter.onChargeSelected()
        } else {
            presenter.onWithdrawSelected()
        }
    }

    /**
     * Typed characters are limited to digits, a space and the letters of the currency, so the
     * formatted suffix can still be edited; a currency of "USD" admits U, S and D.
     */
    override fun setChargeCurrency(currency: String) {
        chargeCurrency = currency
        binding.currencySwitch.labelOn = currency
        chargeInputLayout.amountInput.keyListener = DigitsKeyListener.getInstance(
            "0123456789 $chargeCurrency"
        )
    }

    override fun hideCurrencySwitch() {
        showWithdrawInput()
        binding.currencySwitch.hide()
    }

    override fun clearChargeError() {
        chargeInputLayout.errorView.text = null
        chargeInputLayout.errorView.hide()
    }

    override fun clearWithdrawError() {
        withdrawInputLayout.errorView.text = null
        withdrawInputLayout.errorView.hide()
    }

    /**
     * setText fires the withdraw watcher when it is registered and not suppressed, which reformats
     * the value and reports it back to the presenter; a non-positive amount empties the field.
     */
    override fun setWithdrawAmount(amount: BigDecimal) {
        withdrawInputLayout.amountInput.setText(if (amount > BigDecimal.ZERO) amount.toString() else null)
    }

    fun refreshPresenter() {
        presenter.onRefresh()
    }

    /**
     * Comparing with true makes a null result count as invalid.
     */
    fun isAmountValid(): Boolean {
        return paymentService.isAmountValid() == true
    }

    /**
     * Reuses the error view to show the allowed span as "min ~ max" in the withdraw currency.
     */
    override fun showWithdrawRange(min: BigDecimal, max: BigDecimal) {
        withdrawInputLayout.errorView.text = "${MobpayUtils.formatCurrency(min, currency = withdrawCurrency)} ~ ${MobpayUtils.formatCurrency(max, currency = withdrawCurrency)}"
        withdrawInputLayout.errorView.show()
    }

    override fun showChargeRange(min: BigDecimal, max: BigDecimal) {
        chargeInputLayout.errorView.text = "${MobpayUtils.formatCurrency(min, currency = chargeCurrency)} ~ ${MobpayUtils.formatCurrency(max, currency = chargeCurrency)}"
        chargeInputLayout.errorView.show()
    }

    override fun setChargeAmount(amount: BigDecimal) {
        chargeInputLayout.amountInput.setText(if (amount > BigDecimal.ZERO) amount.toString() else null)
    }

    /**
     * Only the visible field keeps a watcher, so edits in the hidden field cannot reach the
     * presenter.
     */
    override fun showWithdrawInput() {
        chargeInputLayout.amountInput.removeTextChangedListener(chargeWatcher)
        withdrawInputLayout.amountInput.addTextChangedListener(withdrawWatcher)

        // Focus moves to the shown field only when the hidden field had it, which avoids pulling
        // focus from elsewhere on the screen.
        val hadFocus = chargeInputLayout.amountInput.hasFocus()
        chargeInputLayout.root.hide()
        withdrawInputLayout.root.show()
        if (hadFocus) {
            withdrawInputLayout.amountInput.requestFocus()
        }

        binding.currencySwitch.setOn(false)
    }

    override fun showChargeInput() {
        withdrawInputLayout.amountInput.removeTextChangedListener(withdrawWatcher)
        chargeInputLayout.amountInput.addTextChangedListener(chargeWatcher)

        val hadFocus = withdrawInputLayout.amountInput.hasFocus()
        withdrawInputLayout.root.hide()
        chargeInputLayout.root.show()
        if (hadFocus) {
            chargeInputLayout.amountInput.requestFocus()
        }

        binding.currencySwitch.setOn(true)
    }

    /**
     * Key listeners are set again here, because setChargeCurrency may not have run before this
     * point.
     */
    private fun setupInputs() {
        binding.currencySwitch.setOnToggledListener { _, isOn ->
            onCurrencyToggled(isOn)
        }

        chargeInputLayout.amountInput.keyListener = DigitsKeyListener.getInstance(
            "0123456789 $chargeCurrency"
        )
        withdrawInputLayout.amountInput.keyListener = DigitsKeyListener.getInstance(
            "0123456789 $withdrawCurrency"
        )
    }

    /**
     * updating blocks re-entry, because the setText below fires afterTextChanged again while the
     * first call is still running.
     */
    private val withdrawWatcher = object : SimpleTextWatcher {
        var suppressed = false
        private var updating = false
        override fun afterTextChanged(editable: Editable?) {
            if (!updating && !suppressed) {
                updating = true
                val formattedData = formatAmountFor(
                    editable.toString(),
                    withdrawInputLayout.amountInput.selectionEnd,
                    withdrawCurrency
                )

                withdrawInputLayout.amountInput.setText(formattedData.text)
                // The cursor position always lies within the new text, and it is 0 when the amount
                // clears the field.
                withdrawInputLayout.amountInput.setSelection(formattedData.cursorPosition)
                presenter.onWithdrawAmountChanged(formattedData.amount)
                updating = false
            }
        }
    }

    private val chargeWatcher = object : SimpleTextWatcher {
        var suppressed = false
        private var updating = false
        override fun afterTextChanged(editable: Editable?) {
            if (!updating && !suppressed) {
                updating = true
                val formattedData = formatAmountFor(
                    editable.toString(),
                    chargeInputLayout.amountInput.selectionEnd,
                    chargeCurrency
                )

                chargeInputLayout.amountInput.setText(formattedData.text)
                chargeInputLayout.amountInput.setSelection(formattedData.cursorPosition)
                presenter.onChargeAmountChanged(formattedData.amount)
                updating = false
            }
        }
    }

    /**
     * Strips the currency and every character except digits and dots, keeps the part before the
     * first dot, and re-places the cursor by digit count. For "1,2345 KRW" with the cursor at 6,
     * the clean text is "12345" and upToCursor is "12345"; if the formatted value is "12,345", the
     * loop stops at position 6.
     */
    private fun formatAmountFor(amountText: String, cursorPosition: Int, currency: String): FormattedAmountData {
        val cleanString = amountText
            .replace(currency, "")
            .replace("[^\\d.]".toRegex(), "")
        val integerPart = if (cleanString.contains('.')) {
            cleanString.substring(0, cleanString.indexOf('.'))
        } else {
            cleanString
        }
        // Counts the digits left of the cursor in the typed text, separators aside, capped at the
        // integer part, so a cursor inside the currency suffix counts every integer digit.
        val upToCursor = PhoneNumberFormatter.stripNonDigits(
            amountText.substring(0, minOf(amountText.length, cursorPosition))
        ).take(integerPart.length)
        // Cannot fail to parse, because integerPart holds only digits; any fraction after a dot is
        // dropped, so "12.9" gives 12.
        val parsed = if (integerPart.isNotEmpty()) integerPart.toBigInteger() else BigInteger.ZERO

        var selection = 0
        var text = ""
        // A zero amount, such as typing just "0", leaves the text empty and the cursor at 0.
        if (parsed > BigInteger.ZERO) {
            val formatted = formatDecimal(BigDecimal(parsed), 0)

            // Leading zeros shrink the formatted digit count. For "007" the loop never reaches
            // three digits and the cursor ends after "7".
            if (upToCursor.isNotEmpty()) {
                // Put the cursor after as many digits as preceded it before formatting
                var position = 0
                var digits = 0
                for (char in formatted) {
                    position++
                    if (char.isDigit() && ++digits >= upToCursor.length) {
                        break
                    }
                }
                selection = position
            }

            text = "$formatted $currency"
        }

        return FormattedAmountData(selection, text, parsed)
    }

    /**
     * Bundles the cursor position, the display text and the parsed amount that the watchers pass
     * on.
     */
    private data class FormattedAmountData(
        val cursorPosition: Int,
        val text: String,
        val amount: BigInteger
    )
}
