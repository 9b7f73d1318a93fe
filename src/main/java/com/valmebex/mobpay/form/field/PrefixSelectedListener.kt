/*
 * Forwards spinner selections to the owning view's presenter, mapping the position back into the
 * prefix list; an out-of-range position sends null.
 */
package com.valmebex.mobpay.form.field

import android.view.View
import android.widget.AdapterView
import com.valmebex.mobpay.model.FormPrefix

class PrefixSelectedListener(
    private val prefixes: List<FormPrefix>,
    private val owner: FormTextFieldView
) : AdapterView.OnItemSelectedListener {
    /**
     * Losing the selection reports nothing.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) = Unit

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val selectedPrefix = prefixes.getOrNull(position)
        owner.presenter.onPrefixSelected(selectedPrefix)
    }
}
