/*
 * Shows a payment confirmation screen built from a form JSON passed in the launching intent, and
 * forwards user actions to ConfirmPresenter, which answers through the ConfirmView methods.
 * onCreate inflates the layout, wires the submit button and hands the JSON to the presenter, which
 * then adds label/value rows, toggles progress and picks an outcome. Rows only pile up in one
 * container until resetView clears it. Outcomes either finish with RESULT_OK (success, or a
 * completed direct bank payment) or RESULT_CANCELED (pending order, unknown error), or open a
 * receipt page or the direct bank payment screen.
 */
package com.valmebex.mobpay.activity.payment.confirm

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import app.image.loadResized
import app.navigation.startActivity
import app.view.hide
import app.view.makeInvisible
import app.view.show
import com.valmebex.mobpay.R
import com.valmebex.mobpay.activity.BaseMvpActivity
import com.valmebex.mobpay.activity.BrowserActivity
import com.valmebex.mobpay.activity.payment.DirectPaymentActivity
import com.valmebex.mobpay.activity.payment.PaymentSuccessActivity
import com.valmebex.mobpay.binding.FieldRowBinding
import com.valmebex.mobpay.binding.PaymentConfirmationBinding
import com.valmebex.mobpay.model.FieldType
import com.valmebex.mobpay.model.FormField
import com.valmebex.mobpay.presenter.PendingOrderDialog
import com.valmebex.mobpay.util.MobpayUtils
import dagger.Lazy
import java.math.BigDecimal
import javax.inject.Inject

class PaymentConfirmationActivity : BaseMvpActivity<ConfirmView, ConfirmPresenter>(), ConfirmView {

    private lateinit var binding: PaymentConfirmationBinding

    /**
     * Injected in injectDependencies and wrapped in Lazy, so the presenter is only built when
     * createPresenter calls get().
     */
    @Inject
    lateinit var presenterProvider: Lazy<ConfirmPresenter>

    /**
     * Registered as a property initializer, so the launcher exists before the activity starts, as
     * the Activity Result API requires. Only RESULT_OK is passed back and closes this screen; any
     * other result leaves it open.
     */
    private val directPaymentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            ActivityResultCallback {
                if (it.resultCode == RESULT_OK) {
                    setResult(RESULT_OK)
                    finish()
                }
            }
        )

    override fun injectDependencies() {
        app.presenterComponent.injectPaymentConfirmationActivity(this)
    }

    override fun createPresenter(): ConfirmPresenter = presenterProvider.get()

    override fun createView(): ConfirmView = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = PaymentConfirmationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()

        title = getString(R.string.title_request_confirmation)

        binding.buttonSubmit.setOnClickListener { presenter.submit() }

        // A missing extra reaches the presenter as an empty string, not null.
        val formJson = intent.getStringExtra("payment_form") ?: ""
        presenter.loadForm(formJson)
    }

    /**
     * Finishing with RESULT_OK after opening the success screen lets the caller know the payment
     * went through.
     */
    override fun showPaymentSuccess() {
        startActivity(PaymentSuccessActivity::class)
        setResult(RESULT_OK)
        finish()
    }

    override fun showPendingPayment() {
        // Skips the dialog once the screen is closing. Closing the dialog ends the screen as
        // RESULT_CANCELED.
        if (isFinishing) return
        PendingOrderDialog().also {
            it.closeClickListener = {
                setResult(RESULT_CANCELED)
                finish()
            }
        }.showPendingOrderAlert(supportFragmentManager)
    }

    override fun showBonusWithdraw(amount: BigDecimal) {
        // Bonus amounts are always formatted as KRW with scale 2, unlike the charge and balance
        // rows, whose currency comes from the presenter.
        addFieldByResId(R.string.withdraw_from_bonus, MobpayUtils.formatCurrency(amount, 2, "KRW"))
    }

    override fun showNotEnoughFunds() {
        showMessageRes(R.string.not_enough_funds)
    }

    override fun showFields(fields: List<FormField>) {
        // A BOOLEAN field shows a checked box only when displayValue is exactly "true"; any other
        // value, null included, shows a crossed box. Other types show displayValue unchanged.
        fields.forEach {
            addField(
                it.label,
                if (it.type == FieldType.BOOLEAN)
                    if (it.displayValue == "true") "\u2611" else "\u2612"
                else it.displayValue
            )
        }
    }

    override fun resetView() {
        binding.fieldsContainer.removeAllViews()
    }

    override fun showFormType(type: String?) {
        // Only the exact string "CHECK" gives the check label; null or any other type gives the
        // pay label.
        binding.buttonSubmit.text = if (type == "CHECK") getString(R.string.check)
        else getString(R.string.pay)
    }

    override fun showProviderName(providerName: String?) {
        binding.providerNameView.text = providerName
    }

    override fun showProviderLogo(logoUrl: String?) {
        // A null or blank URL leaves the logo view as it is; it is not hidden here.
        if (!logoUrl.isNullOrBlank()) {
            binding.logoView.show()
            binding.logoView.loadResized(logoUrl)
        }
    }

    override fun showServiceName(serviceName: String?) {
        addFieldByResId(R.string.service, serviceName)
    }

    override fun showChargeAmount(amount: BigDecimal, label: String, currency: String) {
        addField(label,
            MobpayUtils.formatCurrency(
                amount = amount,
                scale = 2,
                currency = currency
            )
        )
    }

    override fun showGivenBonus(amount: BigDecimal) {
        addFieldByResId(R.string.given_bonus, MobpayUtils.formatCurrency(amount, 2, "KRW"))
    }

    override fun showWithdrawSummary() {
        // The warning text embeds the same string used as the pay button label.
        binding.paymentWarningView.text = getString(R.string.payment_warning, getString(R.string.pay))
        binding.paymentWarningView.show()
    }

    override fun showBonusHint() {
        binding.bonusContainer.show()
        // Each call replaces the earlier listener, so toggling always reaches
        // presenter.setUseBonus once.
        binding.bonusToggle.setOnCheckedChangeListener { _, isChecked ->
            presenter.setUseBonus(isChecked)
        }
    }

    override fun showBalanceWithdraw(amount: BigDecimal, label: String, currency: String) {
        addField(label,
            MobpayUtils.formatCurrency(
                amount = amount,
                scale = 2,
                currency = currency
            )
        )
    }

    override fun showBankWithdraw(amount: BigDecimal) {
        addField(getString(R.string.direct_withdraw_amount), MobpayUtils.formatCurrency(amount, 2, "KRW"))
    }

    override fun openBankWithdraw(formJson: String) {
        directPaymentLauncher.launch(
            Intent(this, DirectPaymentActivity::class.java).also {
                // Uses the same extra key this screen reads, and the result comes back through
                // directPaymentLauncher.
                it.putExtra("payment_form", formJson)
            }
        )
    }

    override fun showReceipt(htmlResult: String?) {
        // The receipt HTML is opened in BrowserActivity. This screen finishes without calling
        // setResult, so the caller gets Android's default RESULT_CANCELED.
        startActivity(BrowserActivity::class) {
            putExtra("type", "type_html")
            putExtra("page_html", htmlResult)
        }
        finish()
    }

    override fun showProgress() {
        // The submit button stays hidden until hideProgress, so it can't be pressed again while a
        // request runs.
        binding.buttonSubmit.makeInvisible()
        binding.progressBar.show()
    }

    override fun hideProgress() {
        binding.progressBar.hide()
        binding.buttonSubmit.show()
    }

    override fun onUnknownError() {
        // Same guard as for the pending-order dialog. The dialog cannot be cancelled, so the user
        // must press OK, which closes the screen as not paid.
        if (isFinishing) return
        AlertDialog.Builder(this)
            .setMessage(R.string.unknown_error_occurred_try_later)
            .setCancelable(false)
            .setPositiveButton(R.string.ok) { _, _ ->
                setResult(RESULT_CANCELED)
                finish()
            }.show()
    }

    override fun onErrorMessage(message: String) {
        showAlertDialog(title = null, message = message)
    }

    private fun addFieldByResId(labelRes: Int, value: String?) {
        addField(getString(labelRes), value)
    }

    private fun addField(label: String?, value: String?) {
        // Inflated with attachToRoot false and then added by hand. Each row goes to the end, so
        // rows appear in the order the show methods are called.
        FieldRowBinding.inflate(layoutInflater, binding.fieldsContainer, false).also {
            it.label.text = label
            it.value.text = value
            binding.fieldsContainer.addView(it.root)
        }
    }
}
