/*
 * Display calls that FavoritesPresenter makes: progress on and off, the product list, the empty
 * state and messages.
 */
package com.valmebex.mobile.market.favorite

import app.mvp.BaseView
import com.valmebex.mobile.market.model.Product

interface FavoritesView : BaseView {
    fun showProgress()
    fun hideProgress()
    fun showProducts(products: List<Product>)
    fun showEmpty()
    fun showMessage(messageRes: Int)
}
