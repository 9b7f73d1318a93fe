/*
 * Everything OrderPresenter draws on the order details screen: status, products, prices, address,
 * seller message, action and tracking buttons, and loading and error states.
 */
package com.valmebex.mobile.market.order

import app.mvp.BaseView
import com.valmebex.mobile.market.model.Product
import java.math.BigDecimal

interface OrderDetailsView : BaseView {
    fun showSnackbar(messageRes: Int)
    /**
     * OrderPresenter calls this for any status other than waiting for payment or cancelled,
     * including a null status.
     */
    fun showTrackOrderButton(orderId: Long)
    fun showBankBonusDialog(bonusPercent: BigDecimal, fromPayment: Boolean)
    fun showBankBonusInfo(bonusAmount: Int, bankBonusPercent: BigDecimal, checkExistingPromotion: Boolean)

    /**
     * Opens the top-up screen for the given amount; the order is loaded again on return.
     */
    fun launchPayment(amount: Int)
    fun showCancelConfirmation()
    fun showRefreshButton()
    fun hideRefreshButton()
    fun showProducts(products: List<Product>)
    fun hideActions()
    fun showStatus(status: String)
    /**
     * OrderPresenter shows these only for an order waiting for payment, and hides them while a
     * payment request runs.
     */
    fun showActionButtons()
    fun hideActionButtons()
    fun showLoading()
    fun hideLoading()
    fun close()
    fun showLoadError()
    fun showContent()
    fun showActionProgress()
    fun hideActionProgress()
    fun setCartCount(count: Int)
    fun showShippingAddress(shippingAddress: String?, imagePath: String?)
    fun showError()
    fun showPrices(totalProductsPrice: Int, totalShippingPrice: Int, totalPrice: Int)
    fun showSellerMessage(sellerMessage: String?)
}
