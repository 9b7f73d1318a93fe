/*
 * Drives the cart screen. Seller pricing is fetched from MarketDataProvider into CartData, and
 * CartData is flattened into the ordered CartItem list the adapter shows. Every local change
 * (quantity, removal) updates CartData, rebuilds the list at once, and then starts a one-second
 * timer before a server reload. A new change within that second cancels the pending timer and any
 * running fetch, so only the last change reloads. All results go to the nullable view, and calls
 * made while it is null are skipped.
 */
package com.valmebex.mobile.market.cart

import app.convert.decimalOrZero
import app.api.MarketDataProvider
import app.di.MarketBinder
import app.market.util.CartData
import app.market.util.adjustCartQuantity
import app.mvp.BasePresenter
import com.valmebex.mobile.market.model.CartCategoryPriceInfo
import com.valmebex.mobile.market.model.CartItem
import com.valmebex.mobile.market.model.CartPriceInfo
import com.valmebex.mobile.market.model.CartProductModel
import com.valmebex.mobile.market.model.CartShippingInfo
import com.valmebex.mobile.market.model.Product
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.concurrent.TimeUnit

class CartPresenter(private val binder: MarketBinder, private val cartData: CartData, private val dataProvider: MarketDataProvider) : BasePresenter<CartView>() {

    /**
     * This list is cleared and refilled in place by rebuildItems, and the same instance is handed
     * to the view each time.
     */
    private val cartItems: MutableList<CartItem> = mutableListOf()
    private var refreshDisposable: Disposable? = null
    private var timerDisposable: Disposable? = null

    /**
     * This stays null until setShippingToIsland is called. While it is null, checkout asks for a
     * delivery option instead of opening the checkout screen.
     */
    private var isShippingToIsland: Boolean? = null

    fun cancelRefresh() {
        timerDisposable?.dispose()
        refreshDisposable?.dispose()
    }

    fun setShippingToIsland(isShippingToIsland: Boolean) {
        this.isShippingToIsland = isShippingToIsland
        loadSellers()
    }

    /**
     * Disposing both the timer and the running fetch first means rapid taps end in a single load.
     * The progress indicator shows as soon as the timer starts.
     */
    private fun scheduleRefresh() {
        timerDisposable?.dispose()
        refreshDisposable?.dispose()

        timerDisposable = Observable.timer(1000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                view?.showProgress()
            }.subscribe({
                loadSellers()
            }, {
                // errors of the delayed refresh are ignored
            })
    }

    /**
     * For each category, its products come first, then a minimum-amount row if the total is below
     * the minimum, then a shipping row. Sellers follow as products plus a shipping row. The price
     * summary goes last. For example, a category with two products, total 15000 and minimum 20000
     * gives product, product, category, shipping.
     */
    private fun rebuildItems() {
        val categories = cartData.categories
        val sellers = cartData.sellers

        cartItems.clear()

        for (category in categories) {
            val products = category.products
            for (product in products) {
                cartItems.add(CartProductModel(product))
            }

            // Groups without products add no rows at all.
            if (products.isNotEmpty() && category.totalProductPrice.decimalOrZero() < category.minAmount.decimalOrZero()) {
                cartItems.add(CartCategoryPriceInfo(category))
            }

            if (products.isNotEmpty()) {
                cartItems.add(CartShippingInfo(category.totalShippingFee))
            }
        }

        for (seller in sellers) {
            val products = seller.products
            for (product in products) {
                cartItems.add(CartProductModel(product))
            }

            if (products.isNotEmpty()) {
                cartItems.add(CartShippingInfo(seller.totalShippingFee, seller.remainingFreeShippingAmount))
            }
        }

        // The summary row is added only when some other row exists, so an empty cart shows
        // nothing.
        if (cartItems.isNotEmpty()) {
            cartItems.add(CartPriceInfo(cartData.priceInfo))
        }

        view?.showCartItems(cartItems)
    }

    /**
     * If adjustCartQuantity leaves the quantity unchanged, nothing is stored, rebuilt or
     * refreshed.
     */
    private fun changeQuantity(product: Product, adjustment: Int) {
        val quantity = product.quantity
        product.adjustCartQuantity(adjustment)
        if (quantity != product.quantity) {
            cartData.updateProduct(product, true)
            rebuildItems()
            scheduleRefresh()
        }
    }

    /**
     * The checks run in a fixed order: sign-in, out-of-stock products among sellers only, unmet
     * category minimums, and then the delivery choice. The first failing check stops checkout.
     */
    private fun checkout() {
        if (!binder.isLoggedIn) {
            view?.openSignIn()
            return
        }

        var isOutOfStock = false
        cartData.sellers.forEach { seller ->
            seller.products.forEach { product ->
                if (product.stockStatus == "OUT_OF_STOCK") {
                    isOutOfStock = true
                }
            }
        }

        if (isOutOfStock) {
            view?.showOutOfStockMessage()
            return
        }

        for (cartItem in cartItems) {
            if (cartItem is CartCategoryPriceInfo) {
                // Only the first unmet-minimum row is flagged and highlighted before returning.
                cartItem.isErrorEnabled = true

                view?.highlightItemAt(cartItems.indexOf(cartItem))
                return
            }
        }

        if (isShippingToIsland != null) {
            view?.openCheckout(cartData.priceInfo.totalAmount.toInt(), isShippingToIsland)
        } else {
            view?.askForDeliveryOption()
        }
    }

    /**
     * The fetched result is stored in CartData inside map, before the success handler rebuilds the
     * list from it. An IOException shows the network error, and any other error shows the load
     * error.
     */
    private fun loadSellers() {
        refreshDisposable = dataProvider.fetchSellers(cartData.cartRequest(), isShippingToIsland)
            .map { priceInfo ->
                cartData.storeSellers(priceInfo)
                priceInfo.sellers ?: emptyList()
            }.doOnSubscribe {
                view?.hideError()
                view?.showProgress()
            }.doFinally {
                view?.hideProgress()
            }.subscribe({
                view?.showCartList()
                rebuildItems()

                // The clear-cart tip appears only with more than one item and until
                // setClearCartTipShown records it.
                if (cartData.itemCount > 1 && !binder.isCartDeleteTipShown()) {
                    view?.showClearCartTip()
                }
            }, { error ->
                view?.hideCartList()
                if (error is IOException) {
                    view?.showError()
                } else {
                    view?.showLoadError()
                }
            })
    }

    fun onCheckoutClick() {
        if (cartData.itemCount > 0) {
            checkout()
        } else {
            view?.closeScreen()
        }
    }

    /**
     * itemCount is read after clear, and that count decides between reloading and the empty state.
     */
    fun reloadCart() {
        cartData.clear()
        if (cartData.itemCount > 0) {
            loadSellers()
        } else {
            view?.showEmptyCart()
        }
    }

    fun syncCart() {
        cartData.sync()
    }

    fun removeProduct(product: Product) {
        cartData.removeProduct(product)

        if (cartData.itemCount > 0) {
            rebuildItems()
            scheduleRefresh()
        } else {
            view?.showEmptyCart()
        }
    }

    fun clearCart(confirmed: Boolean) {
        // Confirmation is asked only when there is more than one item and the call is not already
        // confirmed.
        if (confirmed || cartData.itemCount <= 1) {
            cartData.reset()
            view?.showEmptyCart()
        } else {
            view?.showClearCartConfirmation()
        }
    }

    fun decrementQuantity(product: Product) {
        changeQuantity(product, -1)
    }

    fun incrementQuantity(product: Product) {
        changeQuantity(product, 1)
    }

    fun setClearCartTipShown() {
        binder.setCartDeleteTipShown(true)

    }

}
