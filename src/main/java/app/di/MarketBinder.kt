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

/**
 * getUrlRoutes has a default body. Every slug pattern needs at least one non-digit character in
 * the segment, so a purely numeric segment such as /products/42 never matches as a slug and only
 * reaches the id route.
 */
interface MarketBinder {
    val isGuest: Boolean
    val isSignedIn: Boolean
    val userId: Long
    val deviceId: String

    fun getSessionId(): String

    fun getAuthToken(): String

    fun openCheckout(context: Context, launcher: ActivityResultLauncher<Intent>)

    fun getCurrency(): String

    fun getCartCount(): Int

    fun getLanguage(): String

    fun setLanguage(lang: String)

    fun localize(key: String?): String?

    fun updateCartQuantity(product: CartProduct, quantity: Int)

    /**
     * A BehaviorSubject replays its latest value to each new subscriber, so a late subscriber
     * still sees the current cart state.
     */
    fun getCartUpdates(): BehaviorSubject<Boolean>

    fun showCartSummary(total: BigDecimal, items: List<CartProduct>)

    fun getDefaultAddress(): Single<Address>

    fun setCartData(cartData: CartData)

    fun getAddresses(): Single<List<Address>>

    fun showConfirmDialog(fm: FragmentManager, onConfirm: (() -> Unit)?)

    fun setTotalPrice(price: BigDecimal)

    fun getCartTotal(): BigDecimal

    fun launchActivityForResult(context: Context, requestCode: Int, launcher: ActivityResultLauncher<Intent>)

    fun openCart(context: Context, launcher: ActivityResultLauncher<Intent>)

    fun openSearch(context: Context)

    fun openFavorites(context: Context)

    fun openLoginScreen(context: Context, launcher: ActivityResultLauncher<Intent>)

    fun openProduct(product: Product)

    fun openProductList(title: String, products: List<Product>)

    fun openOrder(orderId: Long)

    fun openUrl(context: Context, url: String)

    fun setBottomNavVisible(visible: Boolean)

    fun setBadgeCount(cartCount: Int)

    fun setProgressVisible(visible: Boolean)

    fun setRefreshEnabled(isEnabled: Boolean)

    fun isTablet(): Boolean

    /**
     * New subscribers receive the last emitted refresh flag at once, not only later ones.
     */
    fun getRefreshStream(): BehaviorSubject<Boolean>

    fun isOnline(): Boolean

    /**
     * The latest loading flag is replayed on subscribe, so a screen attached mid-load can show
     * progress straight away.
     */
    fun getLoadingStream(): BehaviorSubject<Boolean>

    fun isNotificationsEnabled(): Boolean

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
