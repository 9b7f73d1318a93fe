/*
 * Drives the market's search and favourites screens under Robolectric against the backend at
 * AppTestSupport.backend, and reads what they show through the rows() and texts() helpers. Each
 * test first calls startApp so the app talks to that backend. It then builds the activities and,
 * because their requests answer on other threads, uses waitUntil to run the main looper until the
 * adapter or view being checked has changed. The favourites test signs a fresh user in with
 * newUser before building MainActivity, so the saved favourite belongs to that user, and it checks
 * the server's list through call after each click.
 */
package com.valmebex.mobile.market

import android.app.SearchManager
import android.content.Intent
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valmebex.mobile.market.favorite.FavoritesActivity
import com.valmebex.mobile.market.search.SearchActivity
import com.valmebex.mobpay.AppTestSupport
import com.valmebex.mobpay.AppTestSupport.waitUntil
import com.valmebex.mobpay.R
import com.valmebex.mobpay.activity.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShopSearchJobsTest {

    /**
     * The query is wrapped in spaces, and the title assertion below expects it back as "rice"
     * without them.
     */
    private fun search(query: String) = Robolectric.buildActivity(
        SearchActivity::class.java, Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, " $query ")
    ).setup().get()

    @Test
    fun aSearchWithResultsAndOneWithout() {
        AppTestSupport.startApp()
        val found = search("rice")
        val list = found.findViewById<RecyclerView>(R.id.recyclerView)
        // rows() measures and lays the list out first, so its children exist when the texts are
        // read.
        waitUntil("the results") { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals("rice", found.title)
        assertTrue(list.rows().flatMap { it.texts() }.contains("Basmati rice 5 kg"))

        val none = search("zzz")
        val message = none.findViewById<TextView>(R.id.noResultView)
        waitUntil("the empty result") { message.isShown }
        assertEquals("No results for \"zzz\". Tap to try again.", message.text.toString())
    }

    @Test
    fun aProductFavouritedOnHomeIsListedInFavouritesAndRemovedThere() {
        val app = AppTestSupport.startApp()
        newUser(app)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val grid = home.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil("the home lists") { (grid.adapter?.itemCount ?: 0) > 0 }
        // first throws if no laid-out row shows "Wool socks", so a missing product fails here
        // rather than at the click.
        grid.rows().first { "Wool socks" in it.texts() }.findViewById<CheckBox>(R.id.favoriteCheckBox).performClick()
        // call wraps a bare JSON array under "list", so this reads the server's favourites
        // directly; it is polled because the click saves them asynchronously.
        waitUntil("the favourite to be saved") { call(app, "GET", "favorite-products?page=0")["list"].asJsonArray.size() == 1 }

        val favourites = Robolectric.buildActivity(FavoritesActivity::class.java).setup().get()
        val list = favourites.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil("the favourites") { (list.adapter?.itemCount ?: 0) == 1 }
        val card = list.rows().single()
        assertTrue(card.texts().contains("Wool socks"))

        card.findViewById<CheckBox>(R.id.favoriteCheckBox).performClick()
        // Removal is seen first on screen, as the empty view, and then confirmed on the server.
        waitUntil("the favourite to be removed") { favourites.findViewById<TextView>(R.id.noResultView).isShown }
        assertEquals(0, call(app, "GET", "favorite-products?page=0")["list"].asJsonArray.size())
    }
}
