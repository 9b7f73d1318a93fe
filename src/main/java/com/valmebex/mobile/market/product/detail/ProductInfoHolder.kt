/*
 * Binds the product header row: an image pager with a dot indicator, a favorite toggle, the name,
 * prices, unit label and a free-shipping quantity notice. Image taps report the image list and the
 * tapped index through the row's item handler. Favorite changes report the product and the row
 * position through the same handler. The nested image adapter feeds the pager and owns the image
 * list that its holders read when clicked.
 */
package com.valmebex.mobile.market.product.detail

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.convert.intOrZero
import com.valmebex.mobpay.R
import com.valmebex.mobpay.binding.ProductInfoBinding
import app.market.util.unitLabel
import app.market.util.variantPrice
import app.market.util.loadThumbnail
import app.market.util.setPriceText
import app.view.hide
import app.view.inflateLayout
import app.view.setVisibleIf
import app.view.show
import app.view.strikeThrough
import com.google.android.material.tabs.TabLayoutMediator

class ProductInfoHolder(private val itemBinding: ProductInfoBinding)
    : ProductDetailAdapter.BaseItemHolder(itemBinding.root)
{
    @SuppressLint("SetTextI18n")
    override fun bind(item: ProductDetailAdapter.ItemVM) {
        val product = item.product!!
        val images = (product.images ?: emptyList()).filterNotNull()
        // A new image adapter and indicator mediator are created on every bind, so a recycled
        // holder shows only the current product's images. The indicator is hidden when there is
        // one image or none.
        itemBinding.imageList.adapter = ProductImageAdapter(images, item.itemHandler)
        TabLayoutMediator(itemBinding.indicator, itemBinding.imageList) { _, _ ->
        }.attach()
        itemBinding.indicator.setVisibleIf(images.size > 1)

        itemBinding.favoriteCheck.isChecked = product.isFavorite
        // The checked state is set before this listener is attached, so restoring it does not
        // report a change for this product. A toggle updates the product object in place before
        // notifying.
        itemBinding.favoriteCheck.setOnCheckedChangeListener { _, isChecked ->
            product.isFavorite = isChecked
            item.itemHandler?.onFavoriteChanged(product, adapterPosition)
        }

        itemBinding.productName.text = product.name
        // On sale, the regular price is shown struck through beside the sale price; otherwise only
        // the variant price is shown.
        if (product.isSale) {
            itemBinding.preSalePrice.setPriceText(product.price)
            itemBinding.preSalePrice.strikeThrough()
            itemBinding.preSalePrice.show()
            itemBinding.currentPrice.setPriceText(product.salePrice)
        } else {
            itemBinding.preSalePrice.hide()
            itemBinding.currentPrice.setPriceText(product.variantPrice)
        }
        itemBinding.unitLabel.text = product.unitLabel

        // The notice needs a non-combined product and a quantity above 1; for example, a quantity
        // of 3 shows the notice with 3, while 1 hides it.
        if (!product.isCombined && product.waivedShippingQuantity.intOrZero() > 1) {
            itemBinding.freeShippingNotice.text = itemView.context.getString(
                R.string.free_shipping_quantity_notice,
                product.waivedShippingQuantity.intOrZero())
            itemBinding.freeShippingNotice.show()
        } else {
            itemBinding.freeShippingNotice.hide()
        }
    }

    class ProductImageAdapter(
        val images: List<String>,
        private val listener: ProductDetailAdapter.ItemHandler?
    ) : RecyclerView.Adapter<ProductImageAdapter.ProductImageHolder>() {

        override fun onBindViewHolder(holder: ProductImageHolder, position: Int) {
            holder.bind(images[position], listener)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductImageHolder {
            val view = parent.inflateLayout(R.layout.item_product_image)

            return ProductImageHolder(view)
        }

        override fun getItemCount(): Int {
            return images.size
        }

        inner class ProductImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            fun bind(imageUrl: String, listener: ProductDetailAdapter.ItemHandler?) {
                // The root of item_product_image must be an ImageView for this cast to succeed.
                val image = itemView as ImageView
                // Clearing the bitmap first keeps a recycled view from showing the previous image
                // while the new one loads.
                image.setImageBitmap(null)
                image.loadThumbnail(imageUrl, 640, 800)

                image.setOnClickListener {
                    listener?.onImageClicked(images, adapterPosition)
                }
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup): ProductInfoHolder {
            val binding = ProductInfoBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
            return ProductInfoHolder(binding)
        }
    }
}
