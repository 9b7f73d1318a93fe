/*
 * Renders a text form field with an optional prefix spinner, contacts shortcut and input mask,
 * forwarding user input to its presenter, a CountryModel taken from the injected lazy provider.
 * Typed text reaches presenter.onValueChanged either through the mask listener or, when no mask
 * was set, through a plain text-changed binding added in setupListeners. Prefix choices go through
 * PrefixSelectedListener to presenter.onPrefixSelected, and picked contacts to
 * presenter.onContactPicked. Editability switches between an input and a read-only text view that
 * both hold the display text.
 */
package com.valmebex.mobpay.form.field

import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.View
import android.widget.ArrayAdapter
import app.view.bindTextChanged
import app.view.hide
import app.view.setVisibleIf
import app.view.show
import com.valmebex.mobpay.R
import com.valmebex.mobpay.binding.FormFieldBinding
import com.valmebex.mobpay.component.ActivityComponent
import com.valmebex.mobpay.model.FieldType
import com.valmebex.mobpay.model.FormPrefix
import com.redmadrobot.inputmask.MaskedTextChangedListener
import dagger.Lazy
import javax.inject.Inject

class FormTextFieldView(presenterComponent: ActivityComponent) :
    FieldView<FieldViewContract, CountryModel>(
        presenterComponent
    ),
    FieldViewContract {

    @Inject
    lateinit var presenterProvider: Lazy<CountryModel>

    private lateinit var binding: FormFieldBinding
    override val layoutId = R.layout.form_field_text
    override fun setTitle(label: String?) {
        binding.labelView.text = label
    }

    override fun setNote(note: String?) {
        binding.noteTextView.setVisibleIf(!note.isNullOrBlank())
        binding.noteTextView.text = note
    }

    override val viewContract: FieldViewContract
        get() = this

    private fun onContactsClicked(view: View?) {
        // Does nothing if there is no controller or contactPickListener. The picked contact is
        // handed to the presenter.
        controller?.contactPickListener?.invoke { presenter.onContactPicked(it) }
    }

    override fun showError(message: String?) {
        binding.errorView.text = message ?: rootView.resources.getString(R.string.invalid_input_error)
        binding.errorView.show()
    }

    override fun onValid() {
        binding.errorView.text = null
        binding.errorView.hide()
    }

    /**
     * The click listener is attached only when the icon is shown.
     */
    override fun showContactsIcon() {
        binding.contactsIcon.show()
        binding.contactsIcon.setOnClickListener { onContactsClicked(it) }
    }

    override fun bindViews() {
        super.bindViews()
        binding = FormFieldBinding.bind(rootView)
    }

    /**
     * Builds one spinner item per prefix in list order, so spinner positions match the list
     * indices PrefixSelectedListener looks up; if selectedValue is not in the list, indexOf yields
     * -1 and that is what setSelection receives.
     */
    override fun setPrefixes(prefixes: List<FormPrefix>, selectedValue: FormPrefix) {
        binding.prefixSpinner.show()
        val spinnerAdapter =
            ArrayAdapter<PrefixSpinnerItem>(
                rootView.context,
                android.R.layout.simple_spinner_item,
                prefixes.map { PrefixSpinnerItem(it) })
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.prefixSpinner.adapter = spinnerAdapter
        binding.prefixSpinner.onItemSelectedListener = PrefixSelectedListener(prefixes, this)
        binding.prefixSpinner.setSelection(prefixes.indexOf(selectedValue))
    }

    /**
     * Exactly one of the two text views is visible: editable shows textInput, otherwise the
     * read-only textView.
     */
    override fun setEditable(editable: Boolean) {
        binding.labelView.isEnabled = editable
        binding.textInput.setVisibleIf(editable)
        binding.textView.setVisibleIf(!editable)
    }

    override fun clearPrefix() {
        binding.prefixSpinner.hide()
    }

    override fun focusInput() {
        binding.textInput.requestFocus()
    }

    override fun setDisplayText(text: String?) {
        // Both views get the text, so switching them in setEditable shows the same value.
        binding.textInput.setText(text)
        binding.textView.text = text
    }

    /**
     * Set by setMask and read in setupListeners to avoid adding a second value listener, so
     * setMask must run before setupListeners for that check to see it.
     */
    private var maskApplied = false

    override fun setMask(mask: String) {
        maskApplied = true
        // The presenter receives extractedValue, the input without mask formatting, rather than
        // the formatted text.
        MaskedTextChangedListener.installOn(binding.textInput, mask, object : MaskedTextChangedListener.ValueListener {
            override fun onTextChanged(masked: Boolean, extractedValue: String, formattedValue: String) {
                presenter.onValueChanged(extractedValue)
            }

        })
    }

    override fun injectPresenter(presenterComponent: ActivityComponent) {
        presenterComponent.injectFormTextFieldView(this)
    }

    override fun setupListeners() {
        super.setupListeners()
        // Restrict keyboard and accepted characters by field type
        when (field.type) {
            // Besides digits, number fields accept space, plus and minus, and decimal fields a dot
            // and space.
            FieldType.NUMBER -> {
                binding.textInput.inputType = InputType.TYPE_CLASS_NUMBER
                binding.textInput.keyListener = DigitsKeyListener.getInstance("0123456789 +-")
            }
            FieldType.DECIMAL -> {
                binding.textInput.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                binding.textInput.keyListener = DigitsKeyListener.getInstance("0123456789. ")
            }
            FieldType.PHONE -> {
                binding.textInput.inputType = InputType.TYPE_CLASS_PHONE
                binding.textInput.keyListener = DigitsKeyListener.getInstance("0123456789 -+()")
            }
            else -> Unit
        }

        // A mask listener already reports value changes
        if (!maskApplied) {
            binding.textInput.bindTextChanged {
                presenter.onValueChanged(it)
            }
        }
    }

    override fun createPresenter(): CountryModel = presenterProvider.get()
}
