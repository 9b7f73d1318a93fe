package com.valmebex.mobpay.form.field

import app.convert.isTrue

/**
 * Presenter of the BOOLEAN field (AddressModel): the value is "true" or "false", and it is also the
 * shown value, so the confirmation screen can draw the check mark.
 */
class OrderModel : FieldValidator<FormFieldView>() {

    override fun setUp() {
        view?.setLabel(field.label)
        view?.setDisplayText(field.value)
        view?.setNote(field.note)
        view?.onValidityChanged(field.editable.isTrue())
        onCheckedChanged(field.value == "true")
    }

    fun onCheckedChanged(checked: Boolean) {
        updateValue(checked.toString())
        field.displayValue = checked.toString()
    }
}
