package app.market.util

import app.di.MarketBinder
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.valmebex.mobile.market.model.Cart
import com.valmebex.mobile.market.model.CartCategory
import com.valmebex.mobile.market.model.CartGroupingBody
import com.valmebex.mobile.market.model.CartProduct
import com.valmebex.mobile.market.model.Product
import com.valmebex.mobile.market.model.ProductsBySeller
import com.valmebex.mobile.market.model.Seller
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.math.BigDecimal

/**
 * The one shopping cart that every shop screen shares. Lines are stored as Cart JSON through
 * MarketBinder (read: marketCart, write: setMarketCart) on every change; clear() only drops the copy in
 * memory, so the next read loads the stored cart again. The groups and prices the server computed
 * are kept in memory by storeSellers.
 */
class CartData(private val marketBinder: MarketBinder, private val gson: Gson) {

    private var lines: MutableList<CartProduct>? = null
    private val countSubject = BehaviorSubject.create<Int>()

    var categories: List<CartCategory> = emptyList()
        private set
    var sellers: List<Seller> = emptyList()
        private set
    var priceInfo = NO_PRICES
        private set

    val products: List<CartProduct>
        get() = loaded().toList()

    val itemCount: Int
        get() = loaded().size

    fun countChanges(): Observable<Int> = countSubject

    fun clear() {
        lines = null
    }

    fun refresh() {
        clear()
        loaded()
    }

    fun sync() {
        lines?.let { store(it) }
    }

    fun reset() {
        loaded().clear()
        storeSellers(NO_PRICES)
        save()
    }

    /**
     * With replace the product's quantity becomes the line's quantity; otherwise it is added to
     * what the cart already holds of the same product and variant.
     */
    fun updateProduct(product: Product, replace: Boolean) {
        val variantId = product.selectedVariant?.id ?: 0L
        val line = loaded().firstOrNull { it.productId == product.id && it.variantId == variantId }
        if (line == null) {
            loaded().add(CartProduct(product.id, product.quantity, product.selectedVariant?.id))
        } else {
            line.quantity = if (replace) product.quantity else line.quantity + product.quantity
        }
        if (!replace) {
            marketBinder.logAddToCart(CartProduct(product.id, product.quantity, product.selectedVariant?.id), product.quantity)
        }
        save()
    }

    fun removeProduct(product: Product) {
        val variantId = product.selectedVariant?.id ?: 0L
        loaded().removeAll { it.productId == product.id && it.variantId == variantId }
        categories = categories.map { category -> category.copy(products = category.products.filter { it !== product }) }
        sellers.forEach { seller -> seller.products = seller.products.filter { it !== product } }
        save()
    }

    fun cartRequest() = CartGroupingBody(products)

    fun storeSellers(result: ProductsBySeller) {
        priceInfo = result
        categories = result.categories.orEmpty()
        sellers = result.sellers.orEmpty()
    }

    private fun loaded(): MutableList<CartProduct> {
        lines?.let { return it }
        val stored = try {
            gson.fromJson(marketBinder.marketCart, Cart::class.java)?.products
        } catch (e: JsonParseException) {
            null
        }
        return stored.orEmpty().toMutableList().also {
            lines = it
            notifyCount(it.size)
        }
    }

    private fun save() {
        val current = loaded()
        store(current)
        notifyCount(current.size)
    }

    private fun store(current: List<CartProduct>) {
        marketBinder.setMarketCart(gson.toJson(Cart(current)))
    }

    private fun notifyCount(count: Int) {
        if (countSubject.value != count) countSubject.onNext(count)
    }

    companion object {
        /** The prices of an empty cart, before the server has grouped anything. */
        private val NO_PRICES = ProductsBySeller(BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, null, null)
    }
}
