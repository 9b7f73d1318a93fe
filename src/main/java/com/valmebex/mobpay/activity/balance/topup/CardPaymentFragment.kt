/*
 * Collects card payment details for a balance top-up and hands each edit to BalanceTopUpPresenter,
 * which answers through the BalanceTopUpView methods here. Masked listeners report card number and
 * expiry changes as they are typed. Two amount fields reformat user input and pass the parsed
 * value on. The pay button sends amount, save-card choice and PIN to confirmPayment. Presenter
 * callbacks then switch loading state, show field errors, or end the host activity with RESULT_OK
 * or RESULT_CANCELED. The binding exists only between onCreateView and onDestroyView, and every
 * view access goes through requireBinding.
 */
package com.valmebex.mobpay.activity.balance.topup

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.appcompat.app.AlertDialog
import com.valmebex.mobpay.R
import com.valmebex.mobpay.activity.payment.PaymentSuccessActivity
import com.valmebex.mobpay.binding.FragmentCardPaymentBinding
import com.valmebex.mobpay.presenter.BaseFragment
import com.valmebex.mobpay.util.format
import com.valmebex.mobpay.util.stripNonDigits
import com.valmebex.mobpay.widget.SimpleTextWatcher
import com.google.android.material.internal.CheckableImageButton
import com.redmadrobot.inputmask.MaskedTextChangedListener
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy
import app.convert.intOrZero
import app.convert.isTrue
import app.navigation.startFragmentActivity
import app.view.hide
import app.view.show
import app.view.setVisibleIf
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class CardPaymentFragment : BaseFragment<BalanceTopUpView, BalanceTopUpPresenter>(),
    BalanceTopUpView {
    /**
     * dagger.Lazy delays building the presenter until createPresenter first calls get, and it
     * returns that same instance on later calls.
     */
    @Inject
    lateinit var presenterProvider: dagger.Lazy<BalanceTopUpPresenter>

    private var binding: FragmentCardPaymentBinding? = null
    /**
     * This reads presenterProvider, so the injection in initViews must already have run; reading
     * the lateinit field before then throws.
     */
    override fun createPresenter(): BalanceTopUpPresenter {
        return presenterProvider.get()
    }

    override fun initViews() {
        getApp().presenterComponent.injectCardPaymentFragment(this@CardPaymentFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCardPaymentBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupCardInput()
        // The watcher reformats only while the field has focus, so text set by showAmount is not
        // reformatted or validated again. The updating flag stops the setText below from
        // re-entering this method.
        requireBinding().amountInput.addTextChangedListener(object : SimpleTextWatcher {
            private var updating: Boolean = false
            override fun afterTextChanged(s: Editable?) {
                if (updating) return
                val view = requireBinding().amountInput
                if (view.isFocused) {
                    updating = true
                    // Empty input, or digits beyond Int range, parse to null and are validated as
                    // 0.
                    val amountInt = s.toString().stripNonDigits().toIntOrNull()
                    val formatted = amountInt.format()
                    requireBinding().amountInput.setText(formatted)
                    // Moves the cursor to the end, because replacing the text would otherwise
                    // leave it out of place after separators are added.
                    requireBinding().amountInput.setSelection(formatted.length)
                    presenter.validateAmount(amountInt ?: 0)
                    updating = false
                }
            }
        })
        // This follows the same focus and reentry rules as the amount field, but the parsed value
        // goes to setAmount instead of validateAmount.
        requireBinding().balanceWithdrawAmountInput.addTextChangedListener(object : SimpleTextWatcher {
            private var updating: Boolean = false
            override fun afterTextChanged(s: Editable?) {
                if (updating) return
                val view = requireBinding().balanceWithdrawAmountInput
                if (view.isFocused) {
                    updating = true
                    val amountInt = s.toString().stripNonDigits().toIntOrNull()
                    val formatted = amountInt.format()
                    requireBinding().balanceWithdrawAmountInput.setText(formatted)
                    requireBinding().balanceWithdrawAmountInput.setSelection(formatted.length)
                    presenter.setAmount(amountInt ?: 0)
                    updating = false
                }
            }
        })
        requireBinding().birthDateView.setOnClickListener(::onBirthDateClick)
        requireBinding().buttonPay.setOnClickListener(::onPayClick)
        // Toggles the field's end icon once when the screen opens
        requireBinding().cardNumberInputLayout.findViewById<CheckableImageButton>(R.id.text_input_end_icon)
            .performClick()

        // newInstance sets only amount, so type and payment_form reach init as null when the
        // fragment is built that way.
        val amount = arguments?.getInt("amount").intOrZero()
        val type = arguments?.getString("type")
        val paymentForm = arguments?.getString("payment_form")
        presenter.init(amount, type, paymentForm)
    }

    private fun onBirthDateClick(v: View) {
        presenter.showDatePicker()
    }

    /**
     * The amount is read again from the formatted field text. For example, text showing 10,000
     * strips to 10000, and empty text is sent as 0.
     */
    private fun onPayClick(v: View) {
        hideKeyboard()
        val amount = requireBinding().amountInput.text.toString().stripNonDigits().toIntOrNull()
        presenter.confirmPayment(
            amount ?: 0,
            requireBinding().saveCardInfo.isChecked.isTrue(),
            requireBinding().pinCodeInput.text.toString()
        )
    }

    /**
     * Appending one character at a time lets the mask listener format the number as if it were
     * typed.
     */
    private fun appendCharacter(character: Char) {
        requireBinding().cardNumberInput.append(character.toString())
    }

    private fun ignoreError(thr: Throwable) {}

    private fun setupCardInput() {
        // The first mask groups 16 digits as 4-4-4-4. The other two begin with the fixed digits 34
        // or 37 and group 15 digits as 4-6-5. With PREFIX affinity, a number starting with 34 or
        // 37 picks one of those.
        val maskList = listOf(
            "[0000] [0000] [0000] [0000]",
            "{34}[00] [000000] [00000]",
            "{37}[00] [000000] [00000]"
        )
        val affinityStrategy = AffinityCalculationStrategy.PREFIX
        val listener = MaskedTextChangedListener(
            "[0000] [0000] [0000] [0000]",
            maskList,
            null,
            affinityStrategy,
            false,
            true,
            requireBinding().cardNumberInput,
            null,
            object :
                MaskedTextChangedListener.ValueListener {
                override fun onTextChanged(
                    maskFilled: Boolean,
                    extractedValue: String,
                    formattedValue: String
                ) {
                    // maskFilled tells the presenter whether the whole mask is complete, and
                    // extractedValue carries the digits without spaces.
                    presenter.setCardNumber(maskFilled, extractedValue)
                }
            },
            false
        )
        // The listener is registered as both text watcher and focus listener, so it reacts to
        // edits and to focus changes.
        requireBinding().cardNumberInput.addTextChangedListener(listener)
        requireBinding().cardNumberInput.onFocusChangeListener = listener
        requireBinding().expiryDateInput.addTextChangedListener(MaskedTextChangedListener("[00]/[00]",
            requireBinding().expiryDateInput,
            object : MaskedTextChangedListener.ValueListener {
                override fun onTextChanged(
                    maskFilled: Boolean,
                    extractedValue: String,
                    formattedValue: String
                ) {
                    // The expiry goes on in its formatted form with the slash, for example 12/27,
                    // not as bare digits.
                    presenter.setExpiry(maskFilled, formattedValue)
                }
            }))
    }

    /**
     * The month is zero-based, as DatePickerDialog expects, and onDateSet returns it to the
     * presenter the same way.
     */
    override fun showDatePicker(year: Int, month: Int, dayOfMonth: Int) {
        DatePickerDialog(
            requireContext(),
            R.style.DatePickerDialogTheme,
            { picker, selectedYear, selectedMonth, selectedDay ->
                onDateSet(picker, selectedYear, selectedMonth, selectedDay)
            },
            year,
            month,
            dayOfMonth
        )
            .show()
    }

    private fun onDateSet(picker: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        presenter.setBirthDate(year, month, dayOfMonth)
    }

    override fun showBirthDate(birthDate: String?) {
        requireBinding().birthDateView.setText(birthDate)
    }

    override fun showAmount(amount: String) {
        requireBinding().amountInput.setText(amount)
    }

    override fun showChargeAmount(amount: String) {
        requireBinding().balanceWithdrawAmountInput.setText(amount)
    }

    override fun showAmountError(message: String) {
        requireBinding().amountInputLayout.setError(message)
    }

    override fun clearAmountError() {
        requireBinding().amountInputLayout.error = null
        // Disabling the error also removes the space the layout kept for the message, which
        // setting error to null alone does not do.
        requireBinding().amountInputLayout.isErrorEnabled = false
    }

    override fun showDateError() {
        requireBinding().birthDateInputLayout.error = getString(R.string.error_fill_date_of_birth)
    }

    override fun hideDateError() {
        requireBinding().birthDateInputLayout.error = null
    }

    /**
     * The pay button is hidden while loading, so it cannot be pressed again until hideLoading
     * runs.
     */
    override fun showLoading() {
        requireBinding().progressBar.show()
        requireBinding().buttonPay.hide()
    }

    override fun hideLoading() {
        requireBinding().buttonPay.show()
        requireBinding().progressBar.hide()
    }

    override fun showPinTooShort() {
        requireBinding().pinCodeInputLayout.error = getString(R.string.error_card_pin_code)
    }

    override fun clearPinError() {
        requireBinding().pinCodeInputLayout.error = null
    }

    override fun showNotEnoughFunds() {
        showError(R.string.not_enough_funds)
    }

    /**
     * Both the hint and the charge amount field become visible, and nothing in this class hides
     * them again.
     */
    override fun showMinAmountHint() {
        requireBinding().balanceWithdrawAmountHint.show()
        requireBinding().balanceWithdrawAmountInputLayout.show()
    }

    /**
     * This locks the amount field, but onPayClick still reads its text as the amount to pay.
     */
    override fun showDirectPaymentMode() {
        requireBinding().amountInput.isEnabled = false
    }

    override fun showCardExpiry(expMonth: String?, expYear: String?) {
        // The month and year are joined with no separator, for example 12 and 27 give 1227, and
        // the expiry mask listener inserts the slash.
        requireBinding().expiryDateInput.setText("$expMonth$expYear")
    }

    /**
     * A null number is treated as empty, so nothing is appended.
     */
    override fun showCardNumber(cardNumber: String?) {
        // Types the characters into the card number field on the main thread
        Observable.fromIterable((cardNumber ?: "").toList())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ appendCharacter(it) }, { ignoreError(it) })
    }

    override fun hideCardError() {
        requireBinding().cardInfoErrorView.hide()
    }

    override fun showInvalidCard() {
        requireBinding().cardInfoErrorView.show()
    }

    override fun onErrorMessage(message: String) {
        showAlert(null, message)
    }

    override fun showTopUpFailed() {
        showErrorWithTitle(R.string.paynet_popup_failure_title, R.string.paynet_popup_failure_message)
    }

    override fun onUnknownError() {
        // The dialog is built only while the host activity is not finishing. It cannot be
        // cancelled, so the screen closes only through its OK button.
        if (!activity?.isFinishing.isTrue()) {
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.unknown_error_occurred_try_later)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, ::onErrorDialogOk)
                .show()
        }
    }

    /**
     * Closing after an unknown error reports RESULT_CANCELED to the caller.
     */
    private fun onErrorDialogOk(dialog: DialogInterface, which: Int) {
        activity?.setResult(Activity.RESULT_CANCELED)
        activity?.finish()
    }

    /**
     * The success screen is started before this activity finishes with RESULT_OK.
     */
    override fun finishScreen() {
        startFragmentActivity(PaymentSuccessActivity::class)
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    override fun showDirectSuccess() {
        // Used in place of finishScreen; this waits for OK before it reports RESULT_OK and closes,
        // and no success screen is started.
        if (!activity?.isFinishing.isTrue()) {
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.payment_successful_message)
                .setPositiveButton(R.string.ok, ::onSuccessDialogOk)
                .setCancelable(false)
                .show()

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops references to views that no longer exist. After this point
        // requireBinding throws.
        binding = null
    }


    private fun onSuccessDialogOk(dialog: DialogInterface, which: Int) {
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    /**
     * The not-null assertion throws if this is called before onCreateView or after onDestroyView.
     */
    private fun requireBinding() =
        binding!!

    override fun setCardFieldsVisible(visible: Boolean, isChecked: Boolean) {
        // A hidden checkbox is always left unchecked, so onPayClick then sends false. For example,
        // visible false with isChecked true gives unchecked.
        requireBinding().saveCardInfo.isChecked = visible && isChecked
        requireBinding().saveCardInfo.setVisibleIf(visible)
    }

    override fun setButtonEnabled(isEnabled: Boolean) {
        requireBinding().buttonPay.isEnabled = isEnabled
    }

    override fun createView(): BalanceTopUpView = this

    companion object {
        fun newInstance(amount: Int): CardPaymentFragment {
            return CardPaymentFragment().apply {
                arguments = Bundle().apply {
                    putInt("amount", amount)
                }
            }
        }
    }
}
