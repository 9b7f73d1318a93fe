/*
 * Robolectric tests that drive the shop's catalogue screens after AppTestSupport.startApp: the
 * home tabs and lists, a category page, a product page with its photo viewer, and choosing options
 * before adding to the cart. Each test builds a real activity, waits with waitUntil for the
 * asynchronous loads, and then checks the visible texts or the intents the screen starts. One test
 * points the app at a closed port to check that a failed load leaves the screen open with no
 * unhandled Rx errors.
 */
package com.valmebex.mobile.market

import android.content.Intent
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.valmebex.mobile.market.activity.PhotoViewerActivity
import com.valmebex.mobpay.AppTestSupport
import com.valmebex.mobpay.AppTestSupport.waitUntil
import com.valmebex.mobpay.R
import com.valmebex.mobpay.activity.main.MainActivity
import android.widget.Spinner
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.di.MarketComponentProvider
import com.valmebex.mobile.market.activity.CategoryActivity
import com.valmebex.mobile.market.product.AddToCartActivity
import com.valmebex.mobile.market.product.ProductInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import io.reactivex.plugins.RxJavaPlugins
import org.robolectric.shadows.ShadowToast
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class ShopCatalogueJobsTest {

    @Test
    fun homeListsTheServersCategoriesAndProducts() {
        AppTestSupport.startApp()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = activity.findViewById<LinearLayout>(R.id.categoryTabBar)
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // The tabs and the home list load separately, so the wait lasts until both have content.
        waitUntil("the home lists") { tabs.childCount > 0 && (list.adapter?.itemCount ?: 0) > 0 }

        // The tab bar must hold exactly Food and Home in that order; the home rows only need to
        // include the named sections and product.
        assertEquals(listOf("Food", "Home"), (0 until tabs.childCount).flatMap { tabs.getChildAt(it).texts() })
        val texts = list.rows().flatMap { it.texts() }
        assertTrue(texts.toString(), texts.containsAll(listOf("On sale", "Wheat flour 2 kg", "Best sellers")))
    }

    @Test
    fun aCategoryPageListsItsProducts() {
        AppTestSupport.startApp()
        val intent = Intent().putExtra("category_id", 1L).putExtra("category_name", "Food")
        val activity = Robolectric.buildActivity(CategoryActivity::class.java, intent).setup().get()
        val subTabs = activity.findViewById<LinearLayout>(R.id.subCategoryTabBar)
        waitUntil("the category") {
            // At least seven rows are awaited before the three product names are looked for.
            subTabs.childCount > 0 && (activity.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0) >= 7
        }

        assertEquals(listOf("Rice and flour", "Halal meat", "Spices"), (0 until subTabs.childCount).flatMap { subTabs.getChildAt(it).texts() })
        val names = activity.findViewById<RecyclerView>(R.id.recyclerView).rows().flatMap { it.texts() }
        assertTrue(names.toString(), names.containsAll(listOf("Basmati rice 5 kg", "Lamb shoulder 1 kg", "Cumin 100 g")))
    }

    @Test
    fun aCategoryPageThatCannotLoadStaysOpen() {
        val app = AppTestSupport.startApp()
        // Nothing listens on a port just released.
        app.preferencesUtil.setApiBaseUrl("http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/")
        // onCreate runs again after the URL change, so the app's setup picks up the unreachable
        // address.
        app.onCreate()
        val crashes = mutableListOf<Throwable>()
        // Errors that RxJava cannot deliver go into crashes instead of the default handler, which
        // would throw them on the current thread; finally resets it for later tests.
        RxJavaPlugins.setErrorHandler { crashes += it }
        try {
            val intent = Intent().putExtra("category_id", 1L).putExtra("category_name", "Food")
            val activity = Robolectric.buildActivity(CategoryActivity::class.java, intent).setup().get()
            waitUntil("the list's error") { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.load_error_message) }
            // The pause and the final wait give any error raised after the toast time to reach the
            // handler before crashes is checked.
            Thread.sleep(200)
            waitUntil { true }
            assertEquals(emptyList<Throwable>(), crashes)
            // The title is still the intent's category name, so the activity stayed open.
            assertEquals("Food", activity.title)
        } finally {
            RxJavaPlugins.reset()
        }
    }

    @Test
    fun aProductsDetailsAndItsPhotos() {
        AppTestSupport.startApp()
        val activity = Robolectric.buildActivity(ProductInfoActivity::class.java, Intent().putExtra("product_id", 101L)).setup().get()
        val details = activity.findViewById<RecyclerView>(R.id.productDetails)
        waitUntil("the product") { (details.adapter?.itemCount ?: 0) > 0 }

        val info = details.rows().first()
        assertTrue(info.texts().containsAll(listOf("Basmati rice 5 kg", "18\u00A0900\u00A0₩")))
        // The collapsed shipping policy's row, reused for the description, shows it.
        val shipping = details.findViewHolderForAdapterPosition(details.adapter!!.itemCount - 1)!!
        @Suppress("UNCHECKED_CAST")
        (details.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(shipping, details.adapter!!.itemCount - 2)
        assertEquals(android.view.View.VISIBLE, shipping.itemView.findViewById<android.view.View>(R.id.descriptionView).visibility)
        val pictures = info.findViewById<ViewPager2>(R.id.imageList)
        // ViewPager2 creates its pages only after measure and layout; the second pass, after the
        // looper has idled, creates the holder for page 1 so it can be clicked.
        pictures.measure(1080, 1080); pictures.layout(0, 0, 1080, 1080)
        // false jumps straight to page 1 with no smooth scroll.
        pictures.setCurrentItem(1, false)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        pictures.measure(1080, 1080); pictures.layout(0, 0, 1080, 1080)
        ((pictures.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1)!!.itemView).performClick()

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(PhotoViewerActivity::class.java.name, opened.component?.className)
        // The viewer gets the tapped photo's index, 1, and opens on it among both photos.
        assertEquals(1, opened.getIntExtra("selected_index", -1))
        val viewer = Robolectric.buildActivity(PhotoViewerActivity::class.java, opened).setup().get()
        assertEquals(2, viewer.findViewById<ViewPager2>(R.id.viewPager).adapter?.itemCount)
        assertEquals(1, viewer.findViewById<ViewPager2>(R.id.viewPager).currentItem)
    }

    @Test
    fun anOptionChosenAndTheProductAddedToTheCart() {
        val app = AppTestSupport.startApp()
        val activity = Robolectric.buildActivity(AddToCartActivity::class.java, Intent().putExtra("product_id", 221L)).setup().get()
        val options = activity.findViewById<LinearLayout>(R.id.optionsContainer)
        // The two option spinners, colour then size, are awaited before any choice is made.
        waitUntil("the product's options") { options.childCount == 2 }
        val cart = (app as MarketComponentProvider).marketBinder.marketCart

        // Size L in green is sold out; M in green is not.
        options.getChildAt(0).findViewById<Spinner>(R.id.spinner).setSelection(1)
        // Each selection is followed by a wait, because the price, the notice and the button
        // change only once the chosen variant is applied.
        waitUntil("the green jacket") { activity.findViewById<TextView>(R.id.currentPrice).text.isNotEmpty() }
        options.getChildAt(1).findViewById<Spinner>(R.id.spinner).setSelection(1)
        waitUntil("the sold-out notice") { activity.findViewById<android.view.View>(R.id.optionUnavailable).isShown }
        options.getChildAt(1).findViewById<Spinner>(R.id.spinner).setSelection(0)
        waitUntil("the add button") { activity.findViewById<android.view.View>(R.id.buttonAddToCart).isShown }
        // One increment gives the quantity of 2 that the stored line is expected to have.
        activity.findViewById<android.view.View>(R.id.buttonIncrement).performClick()
        activity.findViewById<android.view.View>(R.id.buttonAddToCart).performClick()
        waitUntil("the screen to close") { activity.isFinishing }

        // The stored line names variant 2213, the green M chosen above.
        assertTrue(cart, app.marketBinder.marketCart.contains("{\"productId\":221,\"quantity\":2,\"variantId\":2213}"))
    }
}
