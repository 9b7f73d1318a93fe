package com.valmebex.mobpay.form.field

import com.valmebex.mobpay.model.FormPrefix

/**
 * The calls CountryModel and DatePresenter make on a text-like field: its title, text and note, the
 * input mask and the prefix choice.
 */
interface FieldViewContract : ValidationView {
    fun setTitle(title: String?)
    fun setDisplayText(text: String?)
    fun setNote(note: String?)
    fun setMask(mask: String)
    fun setPrefixes(prefixes: List<FormPrefix>, selectedValue: FormPrefix)
    fun clearPrefix()

    // Only text fields offer the contact picker.
    fun showContactsIcon() {}
}
