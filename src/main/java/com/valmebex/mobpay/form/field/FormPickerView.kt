/*
 * Shows a form field whose value is chosen elsewhere: tapping the value passes the field's pick
 * action and this view to pickHandler, which reports back through setPickedValue. Injection fills
 * presenterProvider via injectPresenter, and createPresenter takes the presenter from it. Views
 * are looked up in bindViews, so the binding-based setters and listeners depend on that having run
 * first.
 */
package com.valmebex.mobpay.form.field

import android.view.View
import app.convert.isTrue
import app.view.hide
import app.view.setVisibleIf
import app.view.show
import com.valmebex.mobpay.R
import com.valmebex.mobpay.binding.PickerFieldBinding
import com.valmebex.mobpay.component.ActivityComponent
import dagger.Lazy
import javax.inject.Inject

class FormPickerView(
    presenterComponent: ActivityComponent,
    private val pickHandler: (pickAction: String, pickerView: FormPickerView) -> Unit
) :
    FieldView<FormFieldView, FormFieldPresenter>(
        presenterComponent
    ),
    FormFieldView {

    @Inject
    lateinit var presenterProvider: Lazy<FormFieldPresenter>

    override val viewContract: FormFieldView
        get() = this

    private lateinit var binding: PickerFieldBinding
    override val layoutId = R.layout.form_field_picker

    /**
     * Stores both the raw value and its display text on the field, then refreshes the view
     * directly; the clear button follows the same rule the presenter uses in setUp.
     */
    fun setPickedValue(value: String?, displayValue: String?) {
        field.value = value
        field.displayValue = displayValue
        setDisplayText(displayValue)
        setClearVisible(field.clearEnabled.isTrue() && !value.isNullOrBlank())
    }

    /**
     * Clearing nulls both value and display text, which also hides the clear button.
     */
    private fun onClearClicked(view: View?) {
        setPickedValue(null, null)
    }

    /**
     * A missing pick action is passed as an empty string.
     */
    private fun onPickClicked(view: View?) {
        pickHandler.invoke(field.pickAction ?: "", this)
    }

    /**
     * A null message falls back to the generic invalid-input string.
     */
    override fun showError(message: String?) {
        binding.errorView.text = message ?: rootView.resources.getString(R.string.invalid_input_error)
        binding.errorView.show()
    }

    override fun onValid() {
        binding.errorView.text = null
        binding.errorView.hide()
    }

    override fun bindViews() {
        super.bindViews()
        binding = PickerFieldBinding.bind(rootView)
    }

    override fun setEditable(editable: Boolean) {
        binding.labelView.isEnabled = editable
        binding.valueView.isEnabled = editable
        binding.buttonClear.isEnabled = editable
    }

    override fun setDisplayText(text: String?) {
        binding.valueView.text = text
    }

    override fun setClearVisible(visible: Boolean) {
        binding.buttonClear.setVisibleIf(visible)
    }

    override fun setLabel(label: String?) {
        binding.labelView.text = label
    }

    override fun setNote(note: String?) {
        binding.noteTextView.setVisibleIf(!note.isNullOrBlank())
        binding.noteTextView.text = note
    }

    override fun injectPresenter(presenterComponent: ActivityComponent) {
        presenterComponent.injectFormPickerView(this)
    }

    override fun setupListeners() {
        super.setupListeners()
        binding.valueView.setOnClickListener { onPickClicked(it) }
        binding.buttonClear.setOnClickListener { onClearClicked(it) }
    }

    override fun createPresenter(): FormFieldPresenter = presenterProvider.get()

}
