/*
 * Seeds the "ValmebexPrefs" store with keys in an older layout, runs PreferencesMigrator.migrate
 * once and checks the resulting UserPreferences at version 10. Old keys are removed after their
 * values move. The cart moves from a productId-to-quantity map into Cart JSON, the locale code
 * "in" becomes "id", and the shipping address key is dropped.
 */
package com.valmebex.mobpay.util

import android.content.Context
import com.google.gson.Gson
import com.valmebex.mobile.market.model.Cart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PreferencesMigratorTest {
    @Test
    fun oldStoreIsMovedToVersion10() {
        val context: Context = RuntimeEnvironment.getApplication()
        val stored = context.getSharedPreferences("ValmebexPrefs", Context.MODE_PRIVATE)
        // commit writes synchronously, so the seeded values are in place when migrate reads them.
        stored.edit().clear()
            .putString("ValmebexPrefsPhone", "01012345678")
            .putString("ValmebexPrefsToken", "old-token")
            .putString("market_my_cart", "{\"7\":2}")
            .putString("ValmebexPrefsUiLocale", "in")
            .putString("shipping_address", "Seoul, Jongno-gu 1")
            .commit()
        val prefs = UserPreferences(context, stored, "com.valmebex.mobpay_preferences")

        PreferencesMigrator.migrate(context, stored, prefs, "com.valmebex.mobpay_preferences", Gson())

        assertEquals(10, prefs.preferencesVersion)
        assertEquals("old-token", prefs.authToken)
        // The token moved to its new key and the old key is gone.
        assertFalse(stored.contains("ValmebexPrefsToken"))
        val cart = Gson().fromJson(prefs.marketCart, Cart::class.java)
        // The map {"7":2} becomes one product with id 7 and quantity 2.
        assertEquals(listOf(7L to 2), cart.products.map { it.productId to it.quantity })
        // The old "in" locale code is stored as "id".
        assertEquals("id", prefs.uiLocale)
        assertFalse(stored.contains("shipping_address"))
    }
}
