/*
 * Holder for the out-of-stock notice row; its inflated layout is static, so bind has nothing to
 * set from the item.
 */
package com.valmebex.mobile.market.product.detail

import android.view.View
import android.view.ViewGroup
import com.valmebex.mobpay.R
import app.view.inflateLayout

class PlaceholderHolder(itemView: View)
    : ProductDetailAdapter.BaseItemHolder(itemView)
{
    override fun bind(item: ProductDetailAdapter.ItemVM) {
    }

    companion object {
        fun create(parent: ViewGroup): PlaceholderHolder {
            return PlaceholderHolder(parent.inflateLayout(R.layout.item_out_of_stock)
)
        }
    }
}
