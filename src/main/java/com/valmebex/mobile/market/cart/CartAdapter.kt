/*
 * Shows a shopping cart as a RecyclerView list with four row kinds: products, category
 * minimum-amount notices, shipping summaries and one price summary. submitItems swaps in a whole
 * new list, getItemViewType maps each item's class to a view type, onCreateViewHolder builds the
 * matching holder, and each holder's bind casts the item back to that class. Taps, quantity
 * buttons, swipes and the delivery choice are passed to the optional CartActionListener. The
 * adapter never edits the list itself.
 */
package com.valmebex.mobile.market.cart

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.convert.decimalOrZero
import app.view.hide
import app.view.setHtmlText
import app.view.setVisibleIf
import app.view.show
import com.valmebex.mobpay.R
import com.valmebex.mobpay.binding.ItemCategoryBinding
import com.valmebex.mobpay.binding.ItemPriceBinding
import com.valmebex.mobpay.binding.ItemProductBinding
import com.valmebex.mobpay.binding.ItemShippingBinding
import app.ui.list.ItemSelectionListener
import app.market.util.ShareHelper
import app.market.util.formatWon
import app.market.util.loadThumbnail
import app.market.util.primaryImage
import app.market.util.variantPrice
import com.valmebex.mobile.market.model.CartCategoryPriceInfo
import com.valmebex.mobile.market.model.CartItem
import com.valmebex.mobile.market.model.CartPriceInfo
import com.valmebex.mobile.market.model.CartProductModel
import com.valmebex.mobile.market.model.CartShippingInfo
import com.valmebex.mobile.market.model.Product
import java.math.BigDecimal

class CartAdapter(private val listener: CartActionListener?) : RecyclerView.Adapter<CartAdapter.ItemViewHolder>(), ItemSelectionListener {

    private var cartItems: List<CartItem> = emptyList()

    /**
     * A negative position, such as RecyclerView.NO_POSITION (-1), is read as the first item. A
     * position at or past the list size, or any position on an empty list, still throws.
     */
    private fun itemAt(position: Int): CartItem = cartItems[if (position < 0) 0 else position]

    override fun onCreateViewHolder(parent: ViewGroup, itemType: Int): ItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (itemType) {
            TYPE_PRICE -> PriceViewHolder(ItemPriceBinding.inflate(layoutInflater, parent, false), listener)
            TYPE_SHIPPING -> ShippingViewHolder(ItemShippingBinding.inflate(layoutInflater, parent, false))
            TYPE_CATEGORY -> CategoryViewHolder(ItemCategoryBinding.inflate(layoutInflater, parent, false), listener)
            TYPE_PRODUCT -> ProductViewHolder(ItemProductBinding.inflate(layoutInflater, parent, false), listener)
            else -> ProductViewHolder(ItemProductBinding.inflate(layoutInflater, parent, false), listener)
        }
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder, position: Int) {
        viewHolder.bind(itemAt(position))
    }

    override fun getItemCount(): Int = cartItems.size

    @SuppressLint("NotifyDataSetChanged")
    fun submitItems(cartItems: List<CartItem>) {
        this.cartItems = cartItems
        notifyDataSetChanged()
    }

    /**
     * Any item that is not a price, shipping or category row maps to TYPE_PRODUCT, and
     * ProductViewHolder then casts it to CartProductModel.
     */
    override fun getItemViewType(position: Int): Int {
        val cartItem = itemAt(position)
        return when {
            cartItem is CartPriceInfo -> TYPE_PRICE
            cartItem is CartShippingInfo -> TYPE_SHIPPING
            cartItem is CartCategoryPriceInfo -> TYPE_CATEGORY
            else -> TYPE_PRODUCT
        }
    }

    /**
     * Swiping a product row removes that product. Other row types cannot be swiped.
     */
    override fun onItemSwiped(position: Int) {
        val cartItem = itemAt(position)
        if (cartItem is CartProductModel) listener?.onProductRemove(cartItem.product)
    }

    /**
     * Only product rows can be swiped, so onItemSwiped's removal can only fire for products.
     */
    override fun isSwipeable(position: Int): Boolean {
        return itemAt(position) is CartProductModel
    }

    /**
     * bind receives the item at the holder's position, and its class must match the view type that
     * getItemViewType chose for it.
     */
    abstract class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(cartItem: CartItem)
    }

    class ProductViewHolder(private val binding: ItemProductBinding, private val listener: CartActionListener?) : ItemViewHolder(binding.root) {

        override fun bind(cartItem: CartItem) {
            val product = (cartItem as CartProductModel).product

            binding.productName.text = product.name
            binding.optionText.text = product.selectedVariant?.displayText

            // With a sale, the text is the regular price, a space, then the sale price. Only the
            // first productPrice.length characters are struck through. For example, if the regular
            // price formats to 7 characters, characters 0 to 6 are struck and the sale price is
            // not.
            val productPrice = product.variantPrice.formatWon()
            if (product.isSale) {
                val bothPrices = "%s %s".format(productPrice, product.salePrice.formatWon())
                // BufferType.SPANNABLE makes the stored text a Spannable, so the cast on the next
                // line succeeds.
                binding.priceText.setText(bothPrices, TextView.BufferType.SPANNABLE)
                (binding.priceText.text as Spannable).setSpan(StrikethroughSpan(), 0, productPrice.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                binding.priceText.text = productPrice
            }

            binding.quantityText.text = product.quantity.toString()

            val notice = ShareHelper.buildNotice(product.name)
            binding.productImage.loadThumbnail(product.primaryImage, 160, 160, notice, notice)

            // A product's own shipping fee is shown only when it is not combined and the fee is
            // above zero. A fee of zero or less hides both views.
            if (!product.isCombined && product.shippingFee > 0) {
                binding.shipping.show()
                binding.shippingPrice.show()
                binding.shippingPrice.text = product.shippingFee.formatWon()
            } else {
                binding.shipping.hide()
                binding.shippingPrice.hide()
            }

            // Listeners are set again on every bind, so a recycled holder reports the product it
            // now shows rather than an earlier one.
            binding.root.setOnClickListener {
                listener?.onProductClick(product)
            }
            binding.decreaseButton.setOnClickListener {
                listener?.onProductDecrement(product)
            }
            binding.increaseButton.setOnClickListener {
                listener?.onProductIncrement(product)
            }
            // The overlay shows only for the exact status string "OUT_OF_STOCK".
            binding.outOfStockOverlay.setVisibleIf(product.stockStatus == "OUT_OF_STOCK")
            binding.removeButton.setOnClickListener {
                listener?.onProductRemove(product)
            }
        }
    }

    class ShippingViewHolder(private val binding: ItemShippingBinding) : ItemViewHolder(binding.root) {

        override fun bind(cartItem: CartItem) {
            val shippingInfo = cartItem as CartShippingInfo
            // The total fee goes through decimalOrZero and toInt before formatting. The remaining
            // amount below is formatted as a BigDecimal.
            binding.totalShippingFee.text = itemView.context.getString(R.string.shipping_fee_label, shippingInfo.totalShippingFee.decimalOrZero().toInt().formatWon())

            // A null amount hides the line. A positive amount, e.g. 5000, shows the add-more
            // message. Zero or less shows the free-shipping text.
            val freeShippingAmount = shippingInfo.remainingFreeShippingAmount
            if (freeShippingAmount == null) {
                binding.remainingFreeShippingAmount.hide()
            } else {
                binding.remainingFreeShippingAmount.show()
                if (freeShippingAmount > BigDecimal.ZERO) {
                    binding.remainingFreeShippingAmount.text = itemView.context.getString(R.string.add_more_for_free_shipping, shippingInfo.remainingFreeShippingAmount.formatWon())
                } else {
                    binding.remainingFreeShippingAmount.setText(R.string.free_shipping)
                }
            }
        }
    }

    class PriceViewHolder(private val binding: ItemPriceBinding, private val listener: CartActionListener?) : ItemViewHolder(binding.root) {

        override fun bind(cartItem: CartItem) {
            val priceInfo = (cartItem as CartPriceInfo).priceInfo

            binding.productsPrice.text = priceInfo.totalProductPrice.formatWon()
            binding.shippingFee.text = priceInfo.totalShippingFee.formatWon()

            // The bonus label and value appear only for a bonus above zero.
            if (priceInfo.totalBonus > BigDecimal.ZERO) {
                binding.labelShoppingBonus.show()
                binding.shoppingBonus.show()
                binding.shoppingBonus.text = priceInfo.totalBonus.formatWon()
            } else {
                binding.labelShoppingBonus.hide()
                binding.shoppingBonus.hide()
            }

            // The shown total is products plus shipping, with no bonus subtracted. For example,
            // 30000 + 3000 gives 33000.
            binding.totalPrice.text = priceInfo.totalProductPrice.add(priceInfo.totalShippingFee).formatWon()

            // This reports true only when the checked id is delivery_option. Any other checked id
            // reports false.
            binding.deliveryGroup.setOnCheckedChangeListener { _, checkedId ->
                listener?.onDeliveryTypeChanged(checkedId == R.id.delivery_option)
            }
        }
    }

    class CategoryViewHolder(private val binding: ItemCategoryBinding, private val listener: CartActionListener?) : ItemViewHolder(binding.root) {

        override fun bind(cartItem: CartItem) {
            val categoryCartItem = cartItem as CartCategoryPriceInfo
            val category = categoryCartItem.category

            // The bar fills toward the category minimum. For example, a minimum of 20000 and a
            // total of 15000 shows the bar at three quarters.
            binding.progressBar.max = category.minAmount.decimalOrZero().toInt()
            binding.progressBar.progress = category.totalProductPrice.decimalOrZero().toInt()

            // isErrorEnabled is set by CartPresenter.checkout when the minimum is not yet met. It
            // switches the description to the error color.
            if (categoryCartItem.isErrorEnabled) {
                binding.description.setTextColor(ContextCompat.getColor(binding.root.context, R.color.error))
            } else {
                binding.description.setTextColor(ContextCompat.getColor(binding.root.context, R.color.primary))
            }

            // The remaining amount is the minimum minus the current total, e.g. 20000 − 15000 =
            // 5000. The presenter adds this row only while the total is below the minimum, so the
            // value is positive there.
            val remainingAmount = category.minAmount.decimalOrZero().subtract(category.totalProductPrice.decimalOrZero())
            binding.description.setHtmlText(binding.root.context.getString(R.string.get_more_products, remainingAmount.formatWon()))


            binding.actionButton.setOnClickListener {
                listener?.onCategoryClick(category.id, category.name)
            }
        }
    }

    /**
     * These view type values must stay distinct, because getItemViewType and onCreateViewHolder
     * match on them.
     */
    companion object {

        private const val TYPE_PRODUCT = 0
        private const val TYPE_SHIPPING = 1
        private const val TYPE_PRICE = 2
        private const val TYPE_CATEGORY = 3

    }

    /**
     * The screen implements these callbacks. A null listener makes every row action do nothing.
     */
    interface CartActionListener {

        fun onProductClick(product: Product)

        fun onCategoryClick(id: Long?, name: String?)

        fun onProductIncrement(product: Product)

        fun onProductDecrement(product: Product)

        fun onProductRemove(product: Product)

        fun onDeliveryTypeChanged(isShippingToIsland: Boolean)

    }

}
