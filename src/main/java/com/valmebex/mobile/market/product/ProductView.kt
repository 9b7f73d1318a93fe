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
    fun enableFavorites()

    /**
     * Makes the favourite hearts of the similar products ignore taps while a change is saved.
     */
    fun disableFavorites()
    fun setCartCount(count: Int)
    fun setWishlistBadgeVisible(visible: Boolean)
    fun refreshDetailAt(position: Int)
    fun showMessage(messageId: Int)
}
