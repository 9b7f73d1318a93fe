/*
 * Builds a payment form from a list of FormField entries, choosing one FieldView subclass per
 * entry and placing its view in the given container. When a service and a form view with a submit
 * slot are supplied, it adds a continue button and, for PAYMENT and PAYMENT_DIRECT services, a
 * BonusController. A button tap validates every field and the bonus amount. It then either builds
 * a PaymentForm for submitListener or focuses the first invalid field. Nested controllers pass
 * their parent to attachToRoot.
 */
package com.valmebex.mobpay.form.field

import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.convert.bigIntegerOrZero
import app.convert.isTrue
import app.view.inflateLayout
import com.valmebex.mobpay.R
import com.valmebex.mobpay.component.ActivityComponent
import com.valmebex.mobpay.model.FieldType
import com.valmebex.mobpay.model.FormField
import com.valmebex.mobpay.model.PaymentForm
import com.valmebex.mobpay.model.PaymentProviderService
import java.math.BigInteger

class FormController(val presenterComponent: ActivityComponent) {

    var beforeSubmitCallback: (() -> Unit)? = null

    @Suppress("MemberVisibilityCanBePrivate")
    var parent: FormController? = null

    var contactPickListener: (((String) -> Unit) -> Unit)? = null

    var submitListener: ((PaymentForm) -> Unit)? = null

    private var bonusController: BonusController? = null

    private var formView: ViewGroup? = null
    private var fieldViews: List<FieldView<*, *>> = emptyList()

    private var service: PaymentProviderService? = null

    /**
     * Runs only after validation passes; service!! holds because the button exists only when
     * service is non-null.
     */
    private fun submitForm() {
        val isUseBonus = service?.useBonus.isTrue()

        // Bonus is used only when the service enables it; for example, useBonus false gives zero
        // even if useBonusAmount is set.
        val useBonusAmount = if (isUseBonus) {
            service?.useBonusAmount.bigIntegerOrZero()
        } else {
            BigInteger.ZERO
        }

        val form = PaymentForm(service!!.id,
            serviceName = service?.name,
            type = service?.type,
            fields = getFormFields(),
            amountChargeInput = service?.amountChargeInput,
            amountChargeLabel = service?.amountChargeLabel,
            selectedCurrency = service?.selectedCurrency ?: "",
            amountWithdrawInput = service?.amountWithdrawInput,
            amountWithdrawLabel = service?.amountWithdrawLabel,
            chargeCurrency = service?.serviceCurrency ?: "",
            usedBonus = useBonusAmount.toBigDecimal(),
            bonusPercent = service?.percentBonus)
        // Nothing is sent if no submitListener is set.
        submitListener?.invoke(form)
    }

    fun validateFields() {
        fieldViews.forEach { it.validate() }
        bonusController?.validateAmount()
    }

    fun releaseFields() {
        fieldViews.forEach { it.release() }
    }

    /**
     * Fields keep setup order, with each view adding itself and then its children.
     */
    fun getFormFields(): List<FormField> =
        mutableListOf<FormField>().apply {
            fieldViews.forEach {
                addAll(it.collectFields())
            }
        }

    /**
     * An empty form with no bonus controller counts as valid, since all on an empty list is true.
     */
    fun allFieldsValid() = fieldViews.all { it.isValid() } &&
            bonusController.let { it == null || it.isAmountValid() }

    fun setupFields(
        formView: ViewGroup? = null,
        fieldsContainer: LinearLayout,
        fields: List<FormField>,
        service: PaymentProviderService? = null
    ) {
        this.formView = formView
        this.service = service

        fieldsContainer.removeAllViews()

        // Releases the previous views' presenters before fieldViews is replaced.
        releaseFields()

        fieldViews = fields.map { field ->
            val view = when {
                field.hidden == true -> SimpleFieldView(presenterComponent)
                field.type == FieldType.BOOLEAN -> AddressModel(presenterComponent)
                field.type == FieldType.OPTION -> SpinnerFieldView(presenterComponent)
                field.type == FieldType.DATE -> DateFieldView(presenterComponent)
                else -> FormTextFieldView(presenterComponent)
            }

            // A nested controller passes its own parent, so its fields get that parent as
            // controller instead of the nested one.
            view.attachToRoot(parent ?: this)

            view.apply {
                initialize(field, fieldsContainer)
            }
        }

        bonusController?.validateAmount()
        bonusController = null

        // Without a formView, container or service, no submit button or bonus controller is
        // created.
        formView?.findViewById<FrameLayout>(R.id.submitButtonContainer)?.also { container ->
            if (service != null) {
                val button = container.inflateLayout(R.layout.form_button_continue)

                // Bonus handling is attached only for these two service types; other types get the
                // button alone.
                if (service.type == "PAYMENT" || service.type == "PAYMENT_DIRECT") {
                    val controller = BonusController(presenterComponent)
                    bonusController = controller
                    controller.attach(
                        service, fieldsContainer, formView.findViewById(
                            R.id.useBonusContainer
                        )
                    )
                }

                // beforeSubmitCallback runs first, then validateFields checks every field, so
                // allFieldsValid reads fresh results.
                button.findViewById<Button>(R.id.buttonContinue).setOnClickListener {
                    beforeSubmitCallback?.invoke()
                    validateFields()
                    if (allFieldsValid()) {
                        submitForm()
                    } else {
                        // Focus goes to the first invalid field in form order; sub-controller
                        // fields are judged through their owner's isValid.
                        fieldViews.firstOrNull { ! it.isValid() }?.focusInput()
                    }
                }

                // Emptying the slot first keeps repeated setupFields calls from stacking buttons.
                container.removeAllViews()
                container.addView(button)
            }
        }
    }
}
