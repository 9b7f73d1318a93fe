/*
 * View contract for single-choice form fields, through which the presenter pushes the options,
 * title, note and the chosen option's sub fields.
 */
package com.valmebex.mobpay.form.field

import com.valmebex.mobpay.model.FormField
import com.valmebex.mobpay.model.FormOption

interface OptionsFieldView : ValidationView {

    fun setOptions(options: List<FormOption>, option: FormOption?)

    fun setTitle(title: String?)

    fun setNote(note: String?)

    fun showSubFields(fields: List<FormField>)

}
