package com.valmebex.mobpay.form.field

import app.convert.isTrue

/**
 * Presenter of the BOOLEAN field (AddressModel): the value is "true", or empty when unticked so that
 * a required rule refuses it; the shown value is "true" or "false", so the confirmation screen can
 * draw the check mark.
 */
class OrderModel : FieldValidator<FormFieldView>() {

    override fun setUp() {
        view?.setLabel(field.label)
        view?.setDisplayText(field.value)
        view?.setNote(field.note)
        view?.setEditable(field.editable.isTrue())
        onCheckedChanged(field.value == "true")
    }

    fun onCheckedChanged(checked: Boolean) {
        updateValue(if (checked) "true" else "")
        field.displayValue = checked.toString()
    }
}
