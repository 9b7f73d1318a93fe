/*
 * Tests the shop's product helpers: quantity limits, choosing a variant from the selected options,
 * formatting in whole won, and reading ids from intents.
 */
package app.market.util

import android.content.Intent
import com.valmebex.mobile.market.model.Product
import com.valmebex.mobile.market.model.ProductOption
import com.valmebex.mobile.market.model.ProductOptionsGroup
import com.valmebex.mobile.market.model.ProductVariant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class ProductUtilsTest {

    @Test
    fun quantityStaysBetweenTheMinimumAndTheInventory() {
        val tracked = Product(quantity = 4, minOrderQuantity = 2, isQuantityTrackable = true, inventoryQuantity = 5)
        // 4 + 3 = 7 is capped at the inventory of 5, and 5 − 10 is raised to the minimum order of
        // 2; without tracking, the zero inventory is ignored and 1 + 5 gives 6.
        tracked.adjustCartQuantity(3)
        assertEquals(5, tracked.quantity)
        tracked.adjustCartQuantity(-10)
        assertEquals(2, tracked.quantity)

        val untracked = Product(quantity = 1, minOrderQuantity = 1, inventoryQuantity = 0)
        untracked.adjustCartQuantity(5)
        assertEquals(6, untracked.quantity)
    }

    @Test
    fun chosenOptionsPickTheVariantItsPriceAndItsStock() {
        val red = ProductOption(id = 12, name = "Red")
        val large = ProductOption(id = 7, name = "L")
        val small = ProductOption(id = 8, name = "S")
        val size = ProductOptionsGroup("Size", large, listOf(large, small))
        val product = Product(
            price = 1000, optionsGroups = listOf(ProductOptionsGroup("Color", red, listOf(red)), size),
            variants = mapOf("12-7" to ProductVariant(1, BigDecimal(1500))),
            outOfStockVariants = mapOf("12-8" to ProductVariant(2, BigDecimal(1200)))
        )

        // Here the variant key is the chosen option ids in group order joined by a dash: red 12
        // and L 7 give 12-7, which is in stock at 1500.
        product.updateSelectedVariant()
        assertEquals(1500, product.effectivePrice)
        assertTrue(product.isAvailable)

        size.value = small
        // S makes the key 12-8, found only among the out-of-stock variants, so variant 2 is
        // selected but the product is unavailable.
        product.updateSelectedVariant()
        assertEquals(2L, product.selectedVariant?.id)
        assertFalse(product.isAvailable)

        // ignoreVariantPrice falls back to the base price of 1000, and a sale price overrides the
        // effective price.
        assertEquals(1000, product.copy(ignoreVariantPrice = true).variantPrice)
        assertEquals(800, product.copy(isSale = true, salePrice = 800).effectivePrice)
    }

    @Test
    fun pricesAreWholeWon() {
        assertEquals("-1\u00A0500\u00A0₩", (-1500).formatWon())
        // Amounts are floored to whole won, so 1999.9 shows as 1 999.
        assertEquals("1\u00A0999\u00A0₩", BigDecimal("1999.9").formatWon())
        assertEquals("(500\u00A0g)", Product(unit = BigDecimal(500), unitType = "g").unitLabel)
    }

    @Test
    fun idExtrasComeAsNumbersOrAsTextFromLinks() {
        assertEquals(42L, Intent().putExtra("product_id", 42L).longId("product_id"))
        assertEquals(42L, Intent().putExtra("product_id", "42").longId("product_id"))
        // Text that is not a number gives 0.
        assertEquals(0L, Intent().putExtra("product_id", "shoes").longId("product_id"))
    }
}
