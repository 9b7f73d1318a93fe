/*
 * Screen contract for AddToCartPresenter: progress, the product and its options, the quantity,
 * availability, the minimum-amount dialog, and closing or opening the cart.
 */
package com.valmebex.mobile.market.product

import app.mvp.BaseView
import com.valmebex.mobile.market.model.Product
import com.valmebex.mobile.market.model.ProductOptionsGroup
import java.math.BigDecimal

interface AddToCartView : BaseView {
    fun showProgress()
    fun hideProgress()
    fun close()
    fun showProduct(product: Product)

    /**
     * The product was added to the cart with this quantity.
     */
    fun showAddedToCart(quantity: Int)
    fun setQuantity(quantity: Int)
    fun showContent()
    /**
     * requiredAmount is minAmount minus totalProductPrice, the amount still missing in that
     * category, so with 50 and 30 it is 20.
     */
    fun showMinAmountDialog(categoryId: Long, categoryName: String, minAmount: BigDecimal, totalProductPrice: BigDecimal, requiredAmount: BigDecimal)
    fun showOptionsGroups(optionsGroups: List<ProductOptionsGroup>)
    fun showActionButtons()
    fun hideActionButtons()
    fun openCart()
    fun showOptionUnavailable()
    fun hideOptionUnavailable()
}
