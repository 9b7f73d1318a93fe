/*
 * What ProductListPresenter calls on its view: whole-list updates, single-row redraws and message
 * toasts.
 */
package app.market.product.list

import app.mvp.BaseView
import com.valmebex.mobile.market.model.Product

interface ProductListScreen : BaseView {
    fun showProducts(products: List<Product>)
    fun notifyItemChanged(position: Int)
    fun showMessage(messageRes: Int)
}
