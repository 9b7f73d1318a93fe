/*
 * Drives the checkout screen: it loads the delivery address, validates the entered details, holds
 * an optional payment-proof image and submits the order to the back end. initialize must run
 * first, since it stores the total and delivery choice and starts the address and pending-order
 * streams. submitDetails only opens the confirm dialog; the order goes out when placeOrder is
 * called with the chosen bonus. A proof image changes the rules: the house-room text replaces the
 * address text in validation and in the request, and the address id is dropped. All Rx
 * subscriptions share one CompositeDisposable released in onDestroy.
 */
package com.valmebex.mobile.market.checkout

import android.graphics.Bitmap
import android.net.Uri
import app.convert.decimalOrZero
import app.convert.longOrZero
import com.valmebex.mobpay.R
import app.api.MarketApi
import app.di.MarketBinder
import com.valmebex.mobile.market.model.Address
import com.valmebex.mobile.market.model.CartProduct
import com.valmebex.mobile.market.model.Order
import app.market.util.BitmapUtil
import app.market.util.CartData
import app.market.util.ShareHelper
import app.mvp.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.FileNotFoundException
import java.math.BigDecimal
import javax.inject.Inject

/**
 * Represents the [CheckoutView]'s presenter which holds the cart data and does the validations.
 * Also submits the order.
 */
class CheckoutPresenter @Inject constructor(
    private val marketBinder: MarketBinder,
    private val bitmapUtils: BitmapUtil,
    private val cartData: CartData,
    private val api: MarketApi
) : BasePresenter<CheckoutView>() {

    private val disposables = CompositeDisposable()
    private var isShippingToIsland: Boolean = false
    /**
     * Set by initialize and passed unchanged to the confirm dialog; placeOrder does not send it.
     */
    private var totalAmount: Int = 0

    /**
     * The current delivery address, replaced by each load, selection or profile fill; its address
     * text is set to null while a proof image is held.
     */
    private var address: Address? = null
    private var comment: String? = null
    private var houseRoom: String? = null
    /**
     * Non-null means the order is paid by proof image, which switches submitDetails and placeOrder
     * to the house-room branch.
     */
    private var paymentProof: Bitmap? = null

    /**
     * Stores the total and the delivery choice, then loads the addresses and the pending-order flag
     */
    fun initialize(totalAmount: Int, isShippingToIsland: Boolean) {
        this.totalAmount = totalAmount
        this.isShippingToIsland = isShippingToIsland
        // A load failure and a list without the stored address id both fall back to the saved
        // default address.
        disposables.add(marketBinder.getAddresses()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(this::showLoading)
            .doFinally(this::hideLoading)
            .subscribe(this::onAddressesLoaded) { loadSavedAddress() })
        // Errors on this stream are swallowed, so the badge simply stops updating.
        disposables.add(marketBinder.getPendingOrderStream()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onPendingOrderChanged, { }))
    }

    private fun onPendingOrderChanged(hasPendingOrder: Boolean) {
        view?.setBonusBadgeVisible(hasPendingOrder)
    }

    private fun onAddressLoaded(address: Address) {
        this.address = address
        view?.showAddress(address)
    }

    private fun onAddressLoadError(throwable: Throwable) {
        // Without a saved address, one is built from the profile's full name and phone, so the
        // screen still shows the recipient.
        this.address = Address(null, null, marketBinder.getFullName(), null, marketBinder.getPhone(), null)
        this.address?.let { view?.showAddress(it) }
    }

    private fun showLoading(disposable: Disposable) {
        view?.showProgress()
    }

    private fun hideLoading() {
        view?.hideProgress()
    }

    /**
     * Shows the address whose id matches the user's id, otherwise loads the saved address.
     */
    private fun onAddressesLoaded(addresses: List<Address>) {
        // Compares each id with the stored address id; an empty list gives no match.
        val match = addresses.firstOrNull { it.id == marketBinder.addressId }
        if (match == null) {
            loadSavedAddress()
        } else {
            address = match
            view?.showAddress(match)
        }
    }

    fun submitDetails(comment: String?, houseRoom: String) {
        this.comment = comment
        this.houseRoom = houseRoom
        // Checks run in this order and stop at the first failure; a null address counts as blank
        // here, so it leads to the profile editor rather than an error message.
        if ((address?.recipientName ?: "").isBlank()) {
            view?.openProfileEdit()
            return
        }
        if ((address?.phone ?: "").isBlank()) {
            view?.showError(R.string.invalid_phone)
            return
        }
        // With a proof image the address text is not needed but the house-room entry is; for
        // example, a proof present and houseRoom "  " shows the hint error.
        if (paymentProof != null) {
            if (houseRoom.isBlank()) {
                view?.showValidationError(R.string.house_room_hint)
                return
            }
            view?.clearValidationError()
        } else if ((address?.address ?: "").isBlank()) {
            view?.showError(R.string.invalid_address)
            return
        }
        view?.showConfirmDialog(address, this.totalAmount)
    }

    /**
     * Removes the payment proof image and restores the views shown without it
     */
    fun resetImage() {
        // Recycled before the reference is dropped so its pixel memory is freed; the bitmap must
        // not be used after this.
        paymentProof?.recycle()
        paymentProof = null
        view?.clearProofImage()
        view?.hideHouseRoom()
        view?.hideProofControls()
        view?.showImagePicker()
    }

    /**
     * Places the order at the back-end with the payment proof image, if any, and the given bonus discount.
     */
    fun placeOrder(usedBonus: Int) {
        // Without a proof image an empty string is sent for the image.
        val imageAsString = paymentProof?.let {bitmapUtils.encode(it) } ?: ""
        view?.showProgress()
        val products = cartData.products
        val productIds = products.map(CartProduct::getProductId)
        val quantities = products.map(CartProduct::getQuantity)
        val variantIds = products.map(CartProduct::getVariantId)
        val addressId: Long?
        val address: String?
        if (paymentProof == null) {
            address = this.address?.address
            addressId = this.address?.id
        } else {
            address = this.houseRoom
            addressId = null
        }
        // the flag following usedBonus keeps its default value
        val call = api.placeOrder(ShareHelper.digitsOnly(this.address?.phone), address.orEmpty(), imageAsString, usedBonus,
            products = productIds, quantities = quantities, variants = variantIds, comment = this.comment,
            client = marketBinder.getAppVersion(), isShippingToIsland = isShippingToIsland, shippingAddressId = addressId)
        // Both doOnSuccess steps run in order before onOrderResponse, so logging and saving the
        // address id happen before the view reacts; an error skips all three and goes to
        // onOrderError.
        disposables.add(call.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(this::onOrderSubmitted)
                .doOnSuccess { order -> onOrderSuccess(products, usedBonus, order) }
                .subscribe(this::onOrderResponse, this::onOrderError))
    }

    private fun onOrderSubmitted(order: Order?) {
        marketBinder.logInitiatedCheckout(cartData)
        // Runs for every response whatever its status; a null id is passed through longOrZero.
        marketBinder.setAddressId(this.address?.id.longOrZero())
    }

    /**
     * Fires when [placeOrder] successfully sent the order to the back end.
     * Passes the order amount and the products on when the order succeeded or waits for payment.
     */
    private fun onOrderSuccess(products: List<CartProduct>, usedBonus: Int, order: Order) {
        if (order.status != "SUCCESS" && order.status != "WAITING_FOR_PAYMENT") return
        // If the server sends no amount, the cart's total is logged instead.
        val totalPrice = order.orderAmount ?: cartData.priceInfo.totalAmount
        marketBinder.logPurchase(totalPrice, products)
        // A bonus of zero or less is not forwarded.
        if (usedBonus > 0) marketBinder.logSpentCredits(BigDecimal.valueOf(usedBonus.toLong()))
    }

    /**
     * Fires when [placeOrder] is completed and server has responded.
     *
     * Clears the cart when the order succeeded or waits for payment, then shows the result by the order's status.
     *
     * @param order the received [Order] meant to get [Order.getStatus]
     */
    private fun onOrderResponse(order: Order) {
        view?.hideProgress()

        // Only these two statuses empty the cart; HAS_PENDING_PAYMENT and failures keep it.
        if (order.status == "SUCCESS" || order.status == "WAITING_FOR_PAYMENT") {
            cartData.clear()
            cartData.reset()
            order.balance?.let { marketBinder.setBalance(it.toInt()) }
        }

        when (order.status) {
            "SUCCESS" -> view?.showOrderSuccess()
            "WAITING_FOR_PAYMENT" -> {
                // The payment screen opens only when the server sent an amount, but the pending
                // flag is set either way.
                if (order.orderAmount != null) view?.openPayment(order.orderAmount.decimalOrZero().toInt())
                marketBinder.setHasPendingOrder(true)
            }
            "HAS_PENDING_PAYMENT" -> {
                view?.showPendingPayment()
                marketBinder.setHasPendingOrder(true)
            }
            else -> view?.showOrderFailed()
        }
    }

    /**
     * Fires when [placeOrder] failed.
     */
    private fun onOrderError(throwable: Throwable) {
        view?.hideProgress()
        view?.showOrderFailed()
    }

    private fun loadSavedAddress() {
        disposables.add(marketBinder.getDefaultAddress()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onAddressLoaded(it)
                }, {
                    onAddressLoadError(it)
                }))
    }

    fun loadReceipt(uri: Uri) {
        // Scaling runs on the computation scheduler; the proof is replaced only when loading
        // succeeds.
        disposables.add(bitmapUtils.loadScaled(uri, 960, 960)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onImageProcessed, ::onImageError))
    }

    private fun onImageProcessed(bitmap: Bitmap) {
        paymentProof = bitmap
        // Clears the text on the Address object itself, so later validation and placeOrder no
        // longer see it and the redisplayed address drops it.
        address?.address = null
        address?.let {
            view?.showAddress(it)
        }
        view?.showProofImage(bitmap)
        view?.showProofControls()
        view?.showHouseRoom()
        view?.hideImagePicker()
    }

    private fun onImageError(th: Throwable) {
        // Only these three error types show a message; any other error leaves the screen
        // unchanged.
        when (th) {
            is FileNotFoundException -> view?.showError(R.string.e_file_not_found)
            is SecurityException -> view?.showError(R.string.e_security)
            is OutOfMemoryError -> view?.showError(R.string.e_out_of_memory)
        }
    }

    fun refreshBonusBadge() {
        view?.setBonusBadgeVisible(marketBinder.hasPendingOrder())
    }

    fun selectAddress(address: Address) {
        this.address = address
        // Keeps proof mode consistent: the chosen address loses its text, just as in
        // onImageProcessed.
        if (paymentProof != null) address.address = null
        view?.showAddress(address)
        view?.hideImagePicker()
    }

    fun fillAddressFromProfile() {
        // Same profile-only address as the load-error fallback, with no id.
        address = Address(null, null, marketBinder.getFullName(), null, marketBinder.getPhone(), null)

        address?.let { view?.showAddress(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes the current subscriptions; dispose also makes the container dispose any
        // later addition at once.
        disposables.clear()
        disposables.dispose()
    }
}
