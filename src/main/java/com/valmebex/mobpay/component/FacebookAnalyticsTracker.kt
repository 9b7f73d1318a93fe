/*
 * Implements MarketBinder, the bridge the market module uses to reach this app. Its methods read
 * and write UserPreferences, call the API and ProfileRepository, launch app screens, and record
 * Facebook app events. The login, logout and pending-order streams are the BehaviorSubjects held
 * by UserPreferences and LogoutManager, returned as-is, so every caller subscribes to the same
 * subject. Each event method builds its parameters as key/value pairs and turns them into a Bundle
 * through buildBundle. The purchase method fixes the currency to KRW in its Currency argument, and
 * the content-view, checkout, spent-credits and add-to-cart events set it in the parameter
 * "fb_currency".
 */
package com.valmebex.mobpay.component

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager
import app.di.MarketBinder
import app.market.util.CartData
import app.market.util.effectivePrice
import app.navigation.startActivity
import com.valmebex.mobile.market.model.Address
import com.valmebex.mobile.market.model.CartProduct
import com.valmebex.mobile.market.model.Product
import com.valmebex.mobpay.App
import com.valmebex.mobpay.activity.address.AddressBookActivity
import com.valmebex.mobpay.activity.auth.login.LoginActivity
import com.valmebex.mobpay.activity.balance.OrderPaymentActivity
import com.valmebex.mobpay.activity.history.PaymentHistoryActivity
import com.valmebex.mobpay.activity.profile.ProfileEditActivity
import com.valmebex.mobpay.api.ApiService
import com.valmebex.mobpay.presenter.PendingOrderDialog
import com.valmebex.mobpay.repository.LogoutManager
import com.valmebex.mobpay.repository.ProfileRepository
import com.valmebex.mobpay.util.IntentHelper
import com.valmebex.mobpay.util.PhoneNumberFormatter
import com.valmebex.mobpay.util.UserPreferences
import com.facebook.appevents.AppEventsLogger
import com.google.gson.Gson
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Single
import java.math.BigDecimal

/**
 * Every override delegates to the preference, API call, screen or logger event in its body.
 */
class FacebookAnalyticsTracker(
    private val app: App,
    private val gson: Gson,
    private val preferencesUtil: UserPreferences,
    private val api: ApiService,
    private val profileRepository: ProfileRepository,
    private val logoutManager: LogoutManager,
    private val eventsLogger: AppEventsLogger,
) : MarketBinder {

    /**
     * Returned as-is by getAppVersion; it stays the same across builds unless edited here.
     */
    private val appVersion = "mA5.5.7"

    /**
     * Because these are BehaviorSubjects, a new subscriber gets the most recent value at once.
     */
    override fun getLoginStream(): BehaviorSubject<Boolean> {
        return preferencesUtil.loginSubject
    }

    override fun getLogoutStream(): BehaviorSubject<Boolean> {
        return logoutManager.logoutPublisher
    }

    override fun getPendingOrderStream(): BehaviorSubject<Boolean> {
        return preferencesUtil.pendingOrderSubject
    }

    override fun setHasPendingOrder(hasPendingOrder: Boolean) {
        preferencesUtil.setHasPendingOrder(hasPendingOrder)
    }

    override fun setBalance(balance: Int) {
        preferencesUtil.setBalance(balance)
    }

    override fun setBankBonusDialogShown(shown: Boolean) {
        preferencesUtil.setBankBonusDialogShown(shown)
    }

    override fun getFullName(): String {
        return preferencesUtil.fullName
    }

    override fun getApiBaseUrl(): String {
        return preferencesUtil.apiBaseUrl
    }

    override fun getPhone(): String {
        return preferencesUtil.phone
    }

    override val marketCart: String get() {
        return preferencesUtil.marketCart
    }

    override fun getAppVersion(): String {
        return appVersion
    }

    override val addressId: Long get() {
        // Read back as Long; setAddressId writes the same value.
        return preferencesUtil.addressId.toLong()
    }

    override fun getMileageIfTier(): Int {
        return preferencesUtil.mileageIfTier
    }

    override fun getBankBonusPercent(): BigDecimal {
        return preferencesUtil.bankBonusPercent
    }

    override fun getAddresses(): Single<List<Address>> {
        return api.getShippingAddresses()
    }

    override fun getDefaultAddress(): Single<Address> {
        // The default address is mapped before it is returned, so the market side never sees the
        // repository's full Address.
        return profileRepository.getDefaultAddress().map {
            toSummaryAddress(it)
        }
    }

    /**
     * Only title, address, phone and recipientName are copied. Every other Address field takes its
     * constructor default.
     */
    private fun toSummaryAddress(address: Address) = Address(
        title = address.title,
        address = address.address,
        phone = address.phone,
        recipientName = address.recipientName,
    )

    override fun isCartDeleteTipShown(): Boolean {
        return preferencesUtil.isCartDeleteTipShown
    }

    override fun isBankBonusDialogShown(): Boolean {
        return preferencesUtil.isBankBonusDialogShown
    }

    override val isLoggedIn: Boolean get() {
        return preferencesUtil.hasAuthToken()
    }

    override val hasReachedMileageTier: Boolean get() {
        return preferencesUtil.hasReachedMileageTier()
    }

    override fun hasPendingOrder(): Boolean {
        return preferencesUtil.hasPendingOrder()
    }

    override fun openUrl(context: Context, url: String) {
        // IntentHelper's navigate extension is given this tracker as its binder argument along
        // with the url.
        with(IntentHelper) { context.navigate(this@FacebookAnalyticsTracker, url) }
    }

    override fun setMarketCart(cart: String) {
        preferencesUtil.setMarketCart(cart)
    }

    override fun setCartDeleteTipShown(shown: Boolean) {
        preferencesUtil.setCartDeleteTipShown(shown)
    }

    override fun logPurchase(amount: BigDecimal, products: List<CartProduct>) {
        // fb_content_id is a JSON array of the product ids, and fb_content is the whole product
        // list as JSON. fb_num_items is an Int, so buildBundle stores it with putInt.
        eventsLogger.logPurchase(
            amount,
            java.util.Currency.getInstance("KRW"),
            buildBundle(
                "fb_num_items" to products.size,
                "fb_content_type" to "product",
                "fb_content_id" to gson.toJson(products.map { it.productId }),
                "fb_content" to gson.toJson(products),
            ),
        )
    }

    override fun openLogin(context: Context, launcher: ActivityResultLauncher<Intent>) {
        launcher.launch(Intent(context, LoginActivity::class.java))
    }

    override fun openProfileEdit(context: Context, launcher: ActivityResultLauncher<Intent>) {
        // Each screen is started through the caller's launcher, so its result goes back to that
        // caller rather than to this class.
        launcher.launch(Intent(context, ProfileEditActivity::class.java).apply {
            putExtra("type", "profile_bonus")
        })
    }

    override fun openAddressPicker(context: Context, launcher: ActivityResultLauncher<Intent>) {
        launcher.launch(Intent(context, AddressBookActivity::class.java).apply {
            putExtra("type", "pick")
        })
    }

    override fun openOrderPayment(context: Context, amount: Int, launcher: ActivityResultLauncher<Intent>) {
        launcher.launch(Intent(context, OrderPaymentActivity::class.java).apply {
            putExtra("amount", amount)
        })
    }

    override fun showPendingOrderDialog(fragmentManager: FragmentManager, onClose: (() -> Unit)?) {
        // A new dialog is made on each call. The close listener, which may be null, is set before
        // the dialog is shown.
        PendingOrderDialog().apply {
            closeClickListener = onClose
            showPendingOrderAlert(fragmentManager)
        }
    }

    override fun openPaymentHistory(context: Context) {
        context.startActivity(PaymentHistoryActivity::class)
    }

    override fun setAddressId(addressId: Long) {
        preferencesUtil.setAddressId(addressId)
    }

    override fun logContentView(product: Product) {
        // The event value is the product's effectivePrice as a Double. A missing name is logged as
        // an empty description. fb_content_id keeps its Long or Int type in the Bundle, and any
        // other id type is stored as a string.
        eventsLogger.logEvent("fb_mobile_content_view", product.effectivePrice.toDouble(), buildBundle(
            "fb_content_type" to "product",
            "fb_content_id" to product.id,
            "fb_currency" to "KRW",
            "fb_description" to (product.name.orEmpty()),
        ))
    }

    /**
     * Unlike logPurchase, the ids here are joined with ", " rather than written as JSON. For
     * example, ids 3 and 9 become "3, 9". The event value is the cart's totalAmount as a Double.
     */
    override fun logInitiatedCheckout(cart: CartData) {
        val items = cart.products
        val total = cart.priceInfo
        eventsLogger.logEvent("fb_mobile_initiated_checkout", total.totalAmount.toDouble(), buildBundle(
            "fb_content_type" to "product",
            "fb_content_id" to items.map { it.productId }.joinToString(),
            "fb_num_items" to items.size,
            "fb_payment_info_available" to "1",
            "fb_currency" to "KRW",
            "fb_content" to gson.toJson(items),
        ))
    }

    override fun logSearch(query: String, products: List<Product>) {
        // The pairs are collected in a list because the keys depend on the result. The list is
        // then spread into buildBundle's vararg.
        val pairs = mutableListOf<Pair<String, Any>>().apply {
            add("fb_content_type" to "product")
            add("fb_search_string" to query)
            // An empty result logs only the content type, the query and fb_success "0". Names and
            // ids are added only when there is at least one match.
            if (products.isEmpty()) {
                add("fb_success" to "0")
            } else {
                add("fb_success" to "1")
                add("fb_content" to products.map { it.name }.joinToString())
                add("fb_content_id" to products.map { it.id }.joinToString())
            }
        }
        eventsLogger.logEvent("fb_mobile_search", buildBundle(*pairs.toTypedArray()))
    }

    override fun logSpentCredits(bonus: BigDecimal) {
        // The logged value is the bonus converted to a Double.
        eventsLogger.logEvent("fb_mobile_spent_credits", bonus.toDouble(), buildBundle(
            "fb_content_type" to "product",
            "fb_currency" to "KRW",
        ))
    }

    override fun logAddToCart(cartProduct: CartProduct, qty: Int) {
        // The event value is the quantity, not a price. For example, qty 3 logs 3.0.
        eventsLogger.logEvent("fb_mobile_add_to_cart", qty.toDouble(), buildBundle(
            "fb_content_type" to "product",
            "fb_content_id" to cartProduct.productId,
            "fb_content" to gson.toJson(cartProduct),
            "fb_currency" to "KRW",
        ))
    }

    override fun applyLocale(context: Context) {
        app.applyLocale(context)
    }

    override fun formatPhoneNumber(phone: String?): String? {
        // The phone may be null; it is always formatted for region "KR".
        return PhoneNumberFormatter.formatPhoneNumber(phone, "KR")
    }

    /**
     * Long and Int values keep their types. Every other value is stored with toString; for
     * example, a Double 1.5 becomes "1.5" and a "1" string stays "1". A repeated key replaces the
     * earlier value in the Bundle.
     */
    private fun buildBundle(vararg pairs: Pair<String, Any>) = Bundle().apply {
        pairs.forEach { (key, value) ->
            when (value) {
                is Long -> putLong(key, value)
                is Int -> putInt(key, value)
                else -> putString(key, value.toString())
            }
        }
    }

}
