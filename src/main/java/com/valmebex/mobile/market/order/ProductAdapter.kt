/*
 * Lists an order's products in the item_product row layout and reports row taps to one optional
 * callback. Each bind fills in the name, chosen option, price, quantity and image. It then hides
 * the row's shipping, quantity, remove and out-of-stock views, so these rows are read-only.
 */
package com.valmebex.mobile.market.order

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.market.util.ShareHelper
import app.market.util.effectivePrice
import app.market.util.loadThumbnail
import app.market.util.primaryImage
import app.market.util.setPriceText
import app.view.hide
import com.valmebex.mobile.market.model.Product
import com.valmebex.mobpay.binding.ItemProductBinding

/**
 * The products of an order, in the cart's row layout without its buttons.
 */
class ProductAdapter : RecyclerView.Adapter<ProductAdapter.ProductHolder>() {

    private var products: List<Product> = emptyList()
    private var onProductSelected: ((Product) -> Unit)? = null

    fun setOnProductSelected(onProductSelected: (Product) -> Unit) {
        this.onProductSelected = onProductSelected
    }

    fun setProducts(products: List<Product>) {
        // Keeps the given list as it is and redraws every row, with no diffing.
        this.products = products
        notifyDataSetChanged()
    }

    override fun getItemCount() = products.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ProductHolder(ItemProductBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ProductHolder, position: Int) {
        val product = products[position]
        with(holder.binding) {
            productName.text = product.name
            // Empty when no variant is selected, which also clears any text left over from a
            // recycled row.
            optionText.text = product.selectedVariant?.displayText
            priceText.setPriceText(product.effectivePrice)
            quantityText.text = product.quantity.toString()
            val notice = ShareHelper.buildNotice(product.name)
            productImage.loadThumbnail(product.primaryImage, 160, 160, notice, notice)
            // Hidden on every bind, so no recycled row ever shows them.
            listOf(shipping, shippingPrice, decreaseButton, increaseButton, removeButton, outOfStockOverlay).forEach { it.hide() }
            // Captures this row's product; if no callback is set, a tap does nothing.
            root.setOnClickListener { onProductSelected?.invoke(product) }
        }
    }

    class ProductHolder(val binding: ItemProductBinding) : RecyclerView.ViewHolder(binding.root)
}
