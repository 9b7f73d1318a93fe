/*
 * Lets the market module reach the host app. Through it the module reads user, login and bonus
 * state, stores the cart string and several shown-flags, and opens host screens such as login, the
 * address picker, payment and profile edit through activity result launchers. It also receives log
 * calls for cart, checkout, purchase, search and content-view events, and exposes login, logout
 * and pending-order streams. getUrlRoutes is the only member with a body. Its numeric routes come
 * before its slug routes, and the slug patterns require at least one non-digit character, so
 * /products/42 opens ProductInfoActivity with product_id 42 and /products/red-shoes passes
 * red-shoes as slug.
 */
package app.di

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager
import app.market.util.CartData
import com.valmebex.mobile.market.activity.CategoryActivity
import com.valmebex.mobile.market.activity.MarketActivity
import com.valmebex.mobile.market.cart.MyCartActivity
import com.valmebex.mobile.market.model.Address
import com.valmebex.mobile.market.model.CartProduct
import com.valmebex.mobile.market.model.Product
import com.valmebex.mobile.market.model.UrlRoute
import com.valmebex.mobile.market.product.ProductInfoActivity
import com.valmebex.mobile.market.search.SearchActivity
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import java.math.BigDecimal

interface MarketBinder {
    val isLoggedIn: Boolean
    val hasReachedMileageTier: Boolean
    /**
     * Written through setAddressId. The cart string, the pending-order flag and the
     * bank-bonus-dialog and cart-delete-tip flags follow the same read and set pairing, while
     * balance has only a setter.
     */
    val addressId: Long
    /**
     * The cart is held as a single string, which is written back through setMarketCart.
     */
    val marketCart: String

    fun getAppVersion(): String

    fun getFullName(): String

    /**
     * The four open methods that take a launcher return their outcome through that launcher's
     * registered callback. openPaymentHistory and openUrl take no launcher, so the caller gets
     * nothing back.
     */
    fun openAddressPicker(context: Context, launcher: ActivityResultLauncher<Intent>)

    fun getApiBaseUrl(): String

    fun getMileageIfTier(): Int

    fun getPhone(): String

    fun setMarketCart(cart: String)

    fun formatPhoneNumber(phone: String?): String?

    fun logAddToCart(product: CartProduct, quantity: Int)

    /**
     * A BehaviorSubject replays its latest value to each new subscriber, so a late subscriber
     * still sees the current pending-order state.
     */
    fun getPendingOrderStream(): BehaviorSubject<Boolean>

    fun logPurchase(total: BigDecimal, items: List<CartProduct>)

    /**
     * Each Single here delivers one value or an error, and getAddresses delivers the whole list in
     * one emission.
     */
    fun getDefaultAddress(): Single<Address>

    fun logInitiatedCheckout(cartData: CartData)

    fun getAddresses(): Single<List<Address>>

    fun showPendingOrderDialog(fragmentManager: FragmentManager, onClose: (() -> Unit)?)

    fun logSpentCredits(bonus: BigDecimal)

    fun getBankBonusPercent(): BigDecimal

    fun openOrderPayment(context: Context, amount: Int, launcher: ActivityResultLauncher<Intent>)

    fun openLogin(context: Context, launcher: ActivityResultLauncher<Intent>)

    fun openPaymentHistory(context: Context)

    fun applyLocale(context: Context)

    fun openProfileEdit(context: Context, launcher: ActivityResultLauncher<Intent>)

    fun logContentView(product: Product)

    fun logSearch(query: String, products: List<Product>)

    fun setAddressId(addressId: Long)

    fun openUrl(context: Context, url: String)

    fun setBankBonusDialogShown(shown: Boolean)

    fun setBalance(balance: Int)

    fun setHasPendingOrder(hasPendingOrder: Boolean)

    fun setCartDeleteTipShown(shown: Boolean)

    fun isCartDeleteTipShown(): Boolean

    /**
     * New subscribers receive the last emitted logout flag at once, not only later ones.
     */
    fun getLogoutStream(): BehaviorSubject<Boolean>

    fun isBankBonusDialogShown(): Boolean

    /**
     * The latest login flag is replayed on subscribe, so a screen attached later still sees
     * it straight away.
     */
    fun getLoginStream(): BehaviorSubject<Boolean>

    /**
     * A one-time read of the pending-order flag; to react to later changes, a screen has to
     * subscribe to getPendingOrderStream instead.
     */
    fun hasPendingOrder(): Boolean

    // Link paths mapped to the screens that open them; the group, if any, is passed under the given extra key
    fun getUrlRoutes(): List<UrlRoute> = listOf(
        UrlRoute("/search(?:\\?(?:[^&]*&)*q=([^&]+)(?:&[^&]*)*)?".toRegex(), SearchActivity::class, "query"),
        UrlRoute("/market".toRegex(), MarketActivity::class),
        UrlRoute("/categories/(\\d+)(?:/.*)?".toRegex(), CategoryActivity::class, "category_id"),
        UrlRoute(
            "/categories/([^?/]*[^\\d?/]+[^?/]*)(?:/products)?/?".toRegex(),
            CategoryActivity::class,
            "slug"
        ),
        UrlRoute(
            "/categories/[^?/]*[^\\d?/]+[^?/]*/products\\?(?:[^&]*&)*sc=(\\d+)(?:&[^&]*)*".toRegex(),
            CategoryActivity::class,
            "category_id"
        ),
        UrlRoute("/products/(\\d+)(?:/|\\?.*)?".toRegex(), ProductInfoActivity::class, "product_id"),
        UrlRoute(
            "/products/([^?/]*[^\\d?/]+[^?/]*)(?:/|\\?.*)?".toRegex(),
            ProductInfoActivity::class,
            "slug"
        ),
        UrlRoute(
            "/share/products\\?(?:[^&]*&)*id=(\\d+)(?:&[^&]*)*".toRegex(),
            ProductInfoActivity::class,
            "product_id"
        ),
        UrlRoute("/my-cart".toRegex(), MyCartActivity::class)
    )
}
