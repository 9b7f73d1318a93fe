/*
 * Loads one order by id, pushes its parts to the view, and runs its two actions, paying and
 * cancelling. openOrder must come first, because it stores the id that loadOrder reads and
 * subscribes to the cart count. Both actions need an already loaded order, since they send its
 * transactionId. A successful action clears the pending-order flag and loads the order again, so
 * the new status shows. All subscriptions share one CompositeDisposable, which onDestroy disposes.
 */
package com.valmebex.mobile.market.order

import app.api.MarketApi
import app.convert.decimalOrZero
import app.di.MarketBinder
import app.market.util.CartData
import app.mvp.BasePresenter
import com.valmebex.mobile.market.model.Order
import com.valmebex.mobile.market.model.OrderDetails
import com.valmebex.mobile.market.model.Product
import com.valmebex.mobpay.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * One order with its products and prices. An order waiting for payment can be paid from the
 * balance (or, when the balance is short, through the top-up screen) or cancelled.
 */
class OrderPresenter(
    private val api: MarketApi,
    private val cartData: CartData,
    private val marketBinder: MarketBinder
) : BasePresenter<OrderDetailsView>() {

    private val disposables = CompositeDisposable()
    private var orderId = 0L
    private var order: OrderDetails? = null
    /**
     * Sent with each payment; set through setBankBonusEnabled or applyBankBonus.
     */
    private var bankBonusEnabled = false

    fun openOrder(id: Long) {
        // An id of zero or below closes the screen before anything is loaded.
        if (id <= 0) {
            view?.close()
            return
        }
        orderId = id
        disposables.add(cartData.countChanges().subscribe({ view?.setCartCount(it) }, { }))
        loadOrder()
    }

    fun loadOrder() {
        disposables.add(api.getOrder(orderId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // The refresh button comes back only if this load fails.
                view?.hideRefreshButton()
                view?.showLoading()
            }
            .doFinally { view?.hideLoading() }
            .subscribe(this::showOrder) {
                view?.showRefreshButton()
                view?.showLoadError()
            })
    }

    private fun showOrder(order: OrderDetails) {
        this.order = order
        view?.showStatus(order.status.orEmpty())
        view?.showProducts(order.products)
        view?.showPrices(order.totalProductPrice, order.totalShippingFee, order.totalAmount)
        view?.showShippingAddress(order.shippingAddress, order.shippingAddressImage)
        view?.showSellerMessage(order.sellerMessage)
        // Any status other than the two constants, a null one included, hides the pay and cancel
        // buttons and shows the track button; CANCELLED hides both.
        if (order.status == WAITING_FOR_PAYMENT) view?.showActionButtons() else view?.hideActionButtons()
        if (order.status != WAITING_FOR_PAYMENT && order.status != CANCELLED) view?.showTrackOrderButton(order.id)
        view?.showContent()
    }

    fun syncCart() {
        cartData.sync()
    }

    fun selectProduct(product: Product) {
        marketBinder.logContentView(product)
    }

    fun pay() {
        // Returns without doing anything until loadOrder has delivered an order.
        val order = order ?: return
        disposables.add(api.payTransaction(order.transactionId, bankBonusEnabled)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // Hidden while the request runs. Failures and non-success results show them again,
                // and after a success showOrder decides from the new status.
                view?.hideActionButtons()
                view?.showActionProgress()
            }
            .doFinally { view?.hideActionProgress() }
            .subscribe(this::onPaid) {
                view?.showActionButtons()
                view?.showError()
            })
    }

    private fun onPaid(result: Order) {
        // toInt drops any fraction, so a balance of 12.75 is stored as 12.
        result.balance?.let { marketBinder.setBalance(it.toInt()) }
        when (result.status) {
            "SUCCESS" -> {
                marketBinder.setHasPendingOrder(false)
                view?.showSnackbar(R.string.order_paid)
                loadOrder()
            }
            // The balance is short: the top-up screen takes the amount still due.
            WAITING_FOR_PAYMENT -> {
                view?.showActionButtons()
                view?.launchPayment(result.orderAmount.decimalOrZero().toInt())
            }
            else -> {
                // Any other status, including HAS_PENDING_PAYMENT or null, ends here.
                view?.showActionButtons()
                view?.showError()
            }
        }
    }

    fun cancelOrder() {
        // Only asks for confirmation; confirmCancel is what sends the request.
        view?.showCancelConfirmation()
    }

    fun confirmCancel() {
        val order = order ?: return
        // Any status other than SUCCESS, or a failed call, shows an error and keeps the current
        // order on screen.
        disposables.add(api.cancelTransaction(order.transactionId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showActionProgress() }
            .doFinally { view?.hideActionProgress() }
            .subscribe({ result ->
                if (result.status == "SUCCESS") {
                    marketBinder.setHasPendingOrder(false)
                    view?.showSnackbar(R.string.order_cancelled)
                    loadOrder()
                } else {
                    view?.showError()
                }
            }, { view?.showError() }))
    }

    fun setBankBonusEnabled(enabled: Boolean) {
        // Only stored; the next pay call sends it.
        bankBonusEnabled = enabled
    }

    /**
     * Pays the order, with the bank bonus or without it.
     */
    fun applyBankBonus(useBonus: Boolean) {
        bankBonusEnabled = useBonus
        pay()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    companion object {
        private const val WAITING_FOR_PAYMENT = "WAITING_FOR_PAYMENT"
        private const val CANCELLED = "CANCELLED"
    }
}
