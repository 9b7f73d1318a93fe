/*
 * Supplies the option spinner's rows and shades the drop-down row of any option flagged out of
 * stock, while the collapsed selection view is left as ArrayAdapter draws it.
 */
package com.valmebex.mobile.market.product.detail

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import app.market.util.booleanOrFalse
import com.valmebex.mobile.market.model.ProductOption

class OptionSpinnerAdapter (context: Context, resource: Int, private val items: List<ProductOption>) : ArrayAdapter<ProductOption> (context, resource, items) {

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val itemView = super.getDropDownView(position, convertView, parent)
        // Out-of-stock options are greyed out in the drop-down list
        if (items[position].isOutOfStock.booleanOrFalse) {
            itemView.setBackgroundColor(Color.parseColor("#DCDCDC"))
        } else {
            // The transparent reset is needed because drop-down rows are recycled through
            // convertView, so without it a row reused from an out-of-stock option would stay
            // shaded for an in-stock one.
            itemView.setBackgroundColor(Color.TRANSPARENT)
        }
        return itemView
    }
}
