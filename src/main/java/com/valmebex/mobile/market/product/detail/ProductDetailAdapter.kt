/*
 * Turns one product into an ordered list of detail rows and picks a holder for each row type.
 * setProduct rebuilds the row list from scratch and refreshes the whole list. onCreateViewHolder
 * maps each view type to its holder, and onBindViewHolder hands the matching ItemVM to that
 * holder's bind. The handler and readOnly values are copied into the rows when setProduct runs, so
 * they must be set before it is called.
 */
package com.valmebex.mobile.market.product.detail

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valmebex.mobpay.R
import com.valmebex.mobile.market.model.Product
import com.valmebex.mobile.market.model.ProductOption
import com.valmebex.mobile.market.model.ProductOptionsGroup

class ProductDetailAdapter
    : RecyclerView.Adapter<ProductDetailAdapter.BaseItemHolder>()
{
    var readOnly: Boolean = false
    var handler: ItemHandler? = null
    private val items = ArrayList<ItemVM>()

    override fun onBindViewHolder(holder: BaseItemHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemHolder {
        // Any view type other than the three listed, which here means the description type, gets a
        // description holder. Its link lambda reads handler when a link is clicked, not when the
        // holder is created.
        return when (viewType) {
            TYPE_PRODUCT_INFO -> { ProductInfoHolder.create(parent) }
            TYPE_PLACEHOLDER -> { PlaceholderHolder.create(parent) }
            TYPE_OPTION_GROUP -> { OptionsGroupHolder.create(parent) }
            else ->
                DescriptionViewHolder.Factory.create(
                    parent,
                    { link -> handler?.onLinkClicked(link) },
                    handler
                )
        }
    }

    // Rows always come in this order: product info, an out-of-stock placeholder, one row per
    // non-null option group, then the description and the shipping policy when they are non-blank.
    // For example, an out-of-stock product with two option groups and only a description yields
    // five rows of types 0, 1, 3, 3, 2.
    fun setProduct(product: Product) {
        items.clear()
        items.add(ItemVM(viewType = TYPE_PRODUCT_INFO, product = product, itemHandler = handler))

        if (product.stockStatus == "OUT_OF_STOCK") {
            items.add(ItemVM(viewType = TYPE_PLACEHOLDER))
        }

        (product.optionsGroups ?: emptyList()).filterNotNull().forEach {
            items.add(ItemVM(viewType = TYPE_OPTION_GROUP,
                product = product, itemHandler = handler,
                optionGroup = it, isReadOnly = readOnly))
        }

        if (!product.description.isNullOrBlank()) {
            items.add(ItemVM(viewType = TYPE_DESCRIPTION,
                title = R.string.product_description_title,
                description = product.description
            ))
        }
        if (!product.shippingPolicy.isNullOrBlank()) {
            items.add(ItemVM(viewType = TYPE_DESCRIPTION,
                title = R.string.shipping_policy_title,

                description = product.shippingPolicy,
                isShippingPolicy = true
            ))
        }

        // Rows may be added or removed between calls, so the whole list is redrawn rather than
        // single items.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    interface ItemHandler {
        fun onSectionToggled(position: Int)
        fun onOptionSelected(group: ProductOptionsGroup, option: ProductOption)
        fun onLinkClicked(url: String)
        fun onFavoriteChanged(product: Product, position: Int)
        fun onImageClicked(images: List<String>, position: Int)
    }

    // Holds the row state for every row type; each row fills only the fields its holder reads and
    // leaves the rest at their defaults.
    data class ItemVM(
        val viewType: Int,
        val product: Product? = null,
        val itemHandler: ItemHandler? = null,
        val title: Int? = null,
        val description: String? = null,
        val optionGroup: ProductOptionsGroup? = null,
        val isReadOnly: Boolean = false,
        var isExpanded: Boolean = false,
        var isShippingPolicy: Boolean = false
    ) {}

    abstract class BaseItemHolder(itemView: View)
        : RecyclerView.ViewHolder(itemView)
    {
        abstract fun bind(item: ItemVM)
    }

    companion object {
        private const val TYPE_PRODUCT_INFO = 0
        private const val TYPE_PLACEHOLDER = 1
        private const val TYPE_DESCRIPTION = 2
        private const val TYPE_OPTION_GROUP = 3
    }
}
