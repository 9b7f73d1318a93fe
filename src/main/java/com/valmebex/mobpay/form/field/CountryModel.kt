package com.valmebex.mobpay.form.field

import app.convert.isTrue
import com.google.gson.Gson
import com.valmebex.mobpay.model.FieldType
import com.valmebex.mobpay.model.FormPrefix

/**
 * Presenter of FormTextFieldView: fills the field from the form model and keeps the typed value,
 * the picked contact and the chosen prefix in it.
 */
class CountryModel(private val gson: Gson) : FieldValidator<FieldViewContract>() {

    override fun setUp() {
        view?.setTitle(field.label ?: field.hint)
        view?.setDisplayText(field.value)
        view?.setNote(field.note)
        view?.setEditable(field.editable.isTrue())
        field.mask?.takeIf { it.isNotBlank() }?.let { view?.setMask(it) }
        val prefixes = field.prefixes.orEmpty()
        if (prefixes.isNotEmpty()) {
            view?.setPrefixes(prefixes, field.selectedPrefix ?: prefixes.first())
        } else {
            view?.clearPrefix()
        }
        if (field.type == FieldType.PHONE) {
            view?.showContactsIcon()
        }
    }

    fun onValueChanged(value: String) {
        updateValue(value)
    }

    /**
     * The number goes into the input, whose listener stores it as the value.
     */
    fun onContactPicked(number: String) {
        view?.setDisplayText(number)
        updateValue(number)
    }

    fun onPrefixSelected(prefix: FormPrefix?) {
        selectPrefix(prefix)
    }
}
