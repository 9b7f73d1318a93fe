/*
 * A RecyclerView adapter that shows each product as a card with its image, event badge, halal
 * mark, bonus, price with an optional sale markdown, unit, stock state and favorite toggle. Each
 * view holder copies the listener when it is created. For that reason setListener must be called
 * before rows are created, or those rows report nothing. setProducts replaces the whole list and
 * rebinds every row.
 */
package app.ui.list

import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.valmebex.mobpay.R
import com.valmebex.mobpay.binding.MarketView
import app.market.util.ShareHelper
import app.market.util.primaryImage
import app.market.util.unitLabel
import app.market.util.loadImage
import app.market.util.setPriceText
import app.view.hide
import app.view.makeInvisible
import app.view.setVisibleIf
import app.view.show
import app.view.strikeThrough
import com.valmebex.mobile.market.model.Product

class ProductAdapter : RecyclerView.Adapter<ProductAdapter.ProductViewHolder>() {
    /**
     * When false, a favorite toggle is undone instead of reported, so the checkbox stays at the
     * product's stored state.
     */
    var isFavoriteEnabled = true
    private var listener: ProductActionListener? = null
    private var products = listOf<Product>()

    override fun getItemCount(): Int = products.size

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.bind(products[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        return ProductViewHolder(
            listener,
            MarketView.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    fun setListener(listener: ProductActionListener?) {
        this.listener = listener
    }

    fun setProducts(products: List<Product>) {
        this.products = products
        notifyDataSetChanged()
    }

    /**
     * The holder is an inner class so the checkbox handler reads the adapter's current
     * isFavoriteEnabled at click time.
     */
    inner class ProductViewHolder(
        private val listener: ProductActionListener?,
        private val binding: MarketView
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The halal logo is tinted with the theme's accent color once per holder, because the
            // color does not depend on the product.
            val typedValue = TypedValue()
            itemView.context.theme.resolveAttribute(R.attr.colorAccent, typedValue, true)
            val color = typedValue.data
            ImageViewCompat.setImageTintList(binding.halalLogoView, ColorStateList.valueOf(color))
        }

        fun bind(product: Product) {
            // The same value serves as the placeholder while loading and as the error image on
            // failure.
            val placeholder = ShareHelper.buildNotice(product.name)
            binding.productImage.loadImage(
                product.primaryImage,
                placeholder,
                placeholder
            )

            if (product.eventTitle.isNullOrEmpty()) {
                binding.productEvent.hide()
            } else {
                // Sale products get a second badge line with the rounded percent, so salePercent
                // 25.0 shows the title, then "25%".
                val eventTitle = product.takeIf { it.isSale }?.let {
                    "${it.eventTitle}\n${"%.0f%%".format(it.salePercent)}"
                } ?: product.eventTitle
                binding.productEvent.text = eventTitle
                binding.productEvent.show()
            }

            binding.halalLogoView.setVisibleIf(product.isHalalCertified)

            // The old listener is removed before isChecked is set, so restoring a recycled row's
            // state does not report a favorite change.
            binding.favoriteCheckBox.setOnCheckedChangeListener(null)
            binding.favoriteCheckBox.isChecked = product.isFavorite
            binding.favoriteCheckBox.setOnCheckedChangeListener { _, isChecked ->
                if (isFavoriteEnabled) {
                    // The product is changed in place so a later rebind shows the new state.
                    // bindingAdapterPosition is the row's current position, which is NO_POSITION
                    // if the row is being removed.
                    product.isFavorite = isChecked
                    listener?.onFavoriteChanged(product, bindingAdapterPosition)
                } else {
                    // This puts the box back to its previous state, so the toggle has no effect
                    // while favorites are disabled.
                    binding.favoriteCheckBox.isChecked = !isChecked
                }
            }

            // A bonusRate of zero or less hides the bonus label.
            if (product.bonusRate > 0) {
                binding.productBonus.text = itemView.context.getString(R.string.bonusRateFormat, product.bonusRate)
                binding.productBonus.show()
            } else {
                binding.productBonus.hide()
            }

            binding.productName.text = product.name
            // Sale rows show salePrice as the price, with the regular price struck through beside
            // it; for example, salePercent 20.0 shows "-20%".
            if (product.isSale) {
                binding.price.setPriceText(product.salePrice)
                binding.preSalePrice.setPriceText(product.price)
                binding.preSalePrice.strikeThrough()
                binding.salePercent.text = "-%.0f%%".format(product.salePercent)
                binding.preSalePrice.show()
                binding.salePercent.show()
            } else {
                binding.price.setPriceText(product.price)
                // INVISIBLE rather than GONE keeps the space of the sale views, so the row layout
                // does not shift between sale and regular products.
                binding.preSalePrice.makeInvisible()
                binding.salePercent.makeInvisible()
            }
            binding.unitLabel.text = product.unitLabel


            // Show stock status
            if (product.stockStatus == "OUT_OF_STOCK") {
                // Only the status OUT_OF_STOCK gets the overlay and a disabled button with no
                // click listener; any other status, including null, counts as in stock.
                binding.outOfStockOverlay.show()
                binding.addToCartButton.isEnabled = false
                binding.addToCartButton.setOnClickListener(null)
            } else {
                binding.outOfStockOverlay.hide()
                // Re-enabling is needed because a recycled holder may last have shown an
                // out-of-stock product.
                binding.addToCartButton.isEnabled = true
                binding.addToCartButton.setOnClickListener { listener?.onAddToCart(product) }
            }

            // A click anywhere on the row reports the product as clicked.
            itemView.setOnClickListener {
                listener?.onProductClicked(product)
            }
        }
    }
}
