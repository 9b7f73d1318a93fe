/*
 * View contract adding setters for display text, clear button, label and note to validation.
 */
package com.valmebex.mobpay.form.field

interface FormFieldView : ValidationView {

    fun setDisplayText(text: String?)
    fun setClearVisible(visible: Boolean)
    fun setLabel(label: String?)
    fun setNote(note: String?)

}
