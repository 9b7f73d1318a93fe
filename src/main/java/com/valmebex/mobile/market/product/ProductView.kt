package com.valmebex.mobile.market.product

import app.mvp.BaseView
import com.valmebex.mobile.market.model.Product

interface ProductView : BaseView {
    fun showProduct(product: Product)
    fun showOptionUnavailable()
    fun hideOptionUnavailable()
    fun showSimilarLabel()
    fun showSimilarProducts(products: List<Product>)
    fun refreshSimilarItem(index: Int)
    fun showBuyButton()
    fun hideBuyButton()

    /**
     * Lets the favourite hearts of the similar products take taps again.
     */
    fun showLoading()

    /**
     * Makes the favourite hearts of the similar products ignore taps while a change is saved.
     */
    fun hideLoading()
    fun setCartCount(count: Int)
    fun setWishlistVisible(visible: Boolean)
    fun refreshOptionAt(position: Int)
    fun showMessage(messageId: Int)
}
