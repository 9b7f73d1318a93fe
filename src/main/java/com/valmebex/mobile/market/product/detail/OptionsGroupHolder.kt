/*
 * Binds one option group row, made of a title and a spinner of the group's options, with the
 * group's current value preselected. The holder records the preselected index so that the
 * spinner's own selection callback for that index is not passed on. Only a different pick reaches
 * the row's item handler through onOptionSelected.
 */
package com.valmebex.mobile.market.product.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import com.valmebex.mobpay.binding.OptionGroupItemBinding


class OptionsGroupHolder(private val itemBinding: OptionGroupItemBinding)
    : ProductDetailAdapter.BaseItemHolder(itemBinding.root) {
    private var selectedIndex: Int = 0

    override fun bind(item: ProductDetailAdapter.ItemVM) {
        // Only option-group rows carry an optionGroup, so binding any other row here throws.
        val optionGroup = item.optionGroup!!
        itemBinding.title.text = optionGroup.name
        val options = (optionGroup.options ?: emptyList()).filterNotNull()

        // indexOf returns -1 when the value is null or not among the options, and coercing it to 0
        // then preselects the first option; for example, a value missing from three options gives
        // index 0.
        selectedIndex = options.indexOf(optionGroup.value).coerceAtLeast(0)

        val optionsAdapter = OptionSpinnerAdapter(
            itemView.context, android.R.layout.simple_spinner_item, options)
        optionsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        itemBinding.spinner.adapter = optionsAdapter;
        itemBinding.spinner.setSelection(selectedIndex)
        itemBinding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Only report a selection that differs from the bound value
                if (selectedIndex != position) {
                    // The position indexes the null-filtered list, because the spinner adapter was
                    // built from that same list.
                    item.itemHandler?.onOptionSelected(optionGroup, optionsAdapter.getItem(position)!!)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup): OptionsGroupHolder {
            val binding = OptionGroupItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
            return OptionsGroupHolder(binding)
        }
    }
}
