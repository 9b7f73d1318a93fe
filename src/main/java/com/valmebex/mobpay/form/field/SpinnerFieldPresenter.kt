/*
 * Drives a single-choice field. setUp pushes the field's label, options, note and editability to
 * the view, then selects the option whose value equals field.value. selectOption writes the choice
 * back into the field and shows that option's sub fields.
 */
package com.valmebex.mobpay.form.field

import app.convert.isTrue
import com.valmebex.mobpay.model.FormOption

class SpinnerFieldPresenter : FieldValidator<OptionsFieldView>() {

    override fun setUp() {
        view?.setTitle(field.label)
        val selectedOption = field.value?.let {
            field.options?.firstOrNull { option -> option.value == field.value }
        }
        view?.setOptions(
            field.options.orEmpty(),
            selectedOption
        )
        view?.setNote(field.note)
        view?.setEditable(field.editable.isTrue())
        // If field.value matches no option, this call sets both value and displayValue to null.
        selectOption(selectedOption)
    }

    fun selectOption(option: FormOption?) {
        field.apply {
            value = option?.value
            displayValue = option?.label
        }
        view?.showSubFields(option?.fields.orEmpty())
    }
}
