/*
 * Wraps a prefix for the spinner, showing its label, or empty text when the label is null.
 */
package com.valmebex.mobpay.form.field

import com.valmebex.mobpay.model.FormPrefix
import com.valmebex.mobpay.model.SpinnerWrapper

class PrefixSpinnerItem(prefix: FormPrefix) : SpinnerWrapper<FormPrefix>(prefix) {
    override fun getStringValue(item: FormPrefix) = item.label ?: ""
}
