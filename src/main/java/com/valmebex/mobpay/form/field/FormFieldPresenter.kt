/*
 * Copies the field's label, display value, note and editability into the view; the clear button
 * shows only when clearing is enabled and a value is present.
 */
package com.valmebex.mobpay.form.field

import app.convert.isTrue

class FormFieldPresenter : FieldValidator<FormFieldView>() {

    override fun setUp() {
        view?.setLabel(field.label)
        view?.setDisplayText(field.displayValue)
        view?.setNote(field.note)
        view?.setEditable(field.editable.isTrue())
        view?.setClearVisible(field.clearEnabled.isTrue() && !field.value.isNullOrBlank())
    }
}
