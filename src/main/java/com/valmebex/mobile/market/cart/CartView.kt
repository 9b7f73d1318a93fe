/*
 * Declares what a cart presenter can ask its screen to do: switch between list, empty, error and
 * progress states, show dialogs and messages, and open checkout or sign-in or close the screen.
 */
package com.valmebex.mobile.market.cart

import app.mvp.BaseView
import com.valmebex.mobile.market.model.CartItem

interface CartView : BaseView {

    fun askForDeliveryOption()

    fun openCheckout(amount: Int, isShippingToIsland: Boolean?)

    fun highlightItemAt(position: Int)

    fun showProgress()

    fun hideProgress()

    fun showCartItems(cartItems: List<CartItem>)

    fun showError()

    fun hideError()

    fun showCartList()

    fun hideCartList()

    fun showClearCartTip()

    fun showLoadError()

    fun closeScreen()

    fun openSignIn()

    fun showClearCartConfirmation()

    fun showOutOfStockMessage()

    fun showEmptyCart()

}
