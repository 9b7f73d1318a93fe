/*
 * Tests CartData against a test binder whose stored cart JSON lives in a one-element array, so
 * each test can read and overwrite the persisted string directly.
 */
package app.market.util

import com.google.gson.Gson
import com.valmebex.mobile.market.model.CartCategory
import com.valmebex.mobile.market.model.Product
import com.valmebex.mobile.market.model.ProductVariant
import com.valmebex.mobile.market.model.ProductsBySeller
import com.valmebex.mobile.market.model.Seller
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.math.BigDecimal

class CartDataTest {
    private val stored = arrayOf("")
    private val cart = CartData(testBinder(cart = stored), Gson())

    @Test
    fun addingAccumulatesPerVariantAndIsStoredAsCartJson() {
        val counts = cart.countChanges().test()
        cart.updateProduct(Product(id = 7, quantity = 2), false)
        cart.updateProduct(Product(id = 7, quantity = 3), false)
        cart.updateProduct(Product(id = 7, quantity = 1, selectedVariant = ProductVariant(id = 40)), false)

        assertEquals("""{"products":[{"productId":7,"quantity":5},{"productId":7,"quantity":1,"variantId":40}]}""", stored[0])
        // The counts are of lines, not units: the second add to product 7 raises its quantity from
        // 2 to 5 but adds no line and no new value, and the variant 40 line brings the count to 2.
        assertEquals(listOf(0, 1, 2), counts.values())

        // A quantity set from the cart screen replaces the line's quantity.
        cart.updateProduct(Product(id = 7, quantity = 9), true)
        // A new CartData reading the same stored string sees 9, so the replacing update was
        // persisted.
        assertEquals(9, CartData(testBinder(cart = stored), Gson()).products.first().quantity)
    }

    @Test
    fun removingDropsTheLineAndTheProductFromTheServerGroups() {
        val product = Product(id = 3, quantity = 1)
        val other = Product(id = 4, quantity = 1)
        cart.updateProduct(product, false)
        cart.updateProduct(other, false)
        val seller = Seller().apply { products = listOf(product, other) }
        cart.storeSellers(ProductsBySeller(BigDecimal.TEN, BigDecimal.TEN, BigDecimal.ZERO, BigDecimal.ZERO, listOf(seller),
            listOf(CartCategory(id = 1, products = listOf(product)))))

        // Besides its cart line, the product also leaves the seller's and the category's lists set
        // by storeSellers.
        cart.removeProduct(product)

        assertEquals(listOf(4L), cart.products.map { it.productId })
        assertEquals(listOf(other), cart.sellers.single().products)
        assertTrue(cart.categories.single().products.isEmpty())
        assertEquals("""{"products":[{"productId":4,"quantity":1}]}""", stored[0])
    }

    @Test
    fun clearReloadsTheStoredCartAndResetEmptiesIt() {
        cart.updateProduct(Product(id = 1), false)
        stored[0] = """{"products":[{"productId":2,"quantity":4}]}"""
        // Writing the store directly leaves the loaded lines alone. clear reloads them from the
        // store, while reset empties the cart, writes an empty product list and zeroes the totals.
        assertEquals(1L, cart.products.single().productId)

        cart.clear()
        assertEquals(2L, cart.products.single().productId)

        cart.reset()
        assertEquals(0, cart.itemCount)
        assertEquals("""{"products":[]}""", stored[0])
        assertEquals(BigDecimal.ZERO, cart.priceInfo.totalAmount)
    }
}
