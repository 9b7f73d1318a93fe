package com.valmebex.mobpay.form.field

import com.valmebex.mobpay.model.FormPrefix

/**
 * Date fields take input only from the picker, never from typed text.
 */
interface DateFieldContract : FieldViewContract {
    fun showDatePicker(year: Int, month: Int, day: Int)

    // Masks and prefixes don't apply to date fields.
    override fun setMask(mask: String) {}

    override fun setPrefixes(prefixes: List<FormPrefix>, selectedValue: FormPrefix) {}

    override fun clearPrefix() {}
}
