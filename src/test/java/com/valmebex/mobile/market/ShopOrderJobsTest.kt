/*
 * Robolectric tests of the shop's order flow through real activities: the server-grouped cart,
 * reloading an empty cart, the order summary on recreation, paying from the balance, paying
 * through a top-up, order details with cancellation, and delivery tracking. openSummary opens
 * checkout for an amount and taps buy until the CONFIRM_ORDER_DIALOG fragment appears, and
 * checkout then confirms that summary. Tests set up their state with newUser, fillCart and
 * placeOrder, and read results from the views, the started intents, the stored cart and the
 * profile the server returns.
 */
package com.valmebex.mobile.market

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.widget.RadioButton
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.valmebex.mobile.market.cart.MyCartActivity
import com.valmebex.mobile.market.checkout.CheckoutActivity
import com.valmebex.mobile.market.checkout.CheckoutDialogFragment
import com.valmebex.mobile.market.order.OrderDetailsActivity
import com.valmebex.mobile.market.order.OrderTrackingActivity
import com.valmebex.mobile.market.product.ProductInfoActivity
import com.valmebex.mobpay.App
import com.valmebex.mobpay.AppTestSupport
import com.valmebex.mobpay.AppTestSupport.waitUntil
import com.valmebex.mobpay.R
import com.valmebex.mobpay.activity.balance.OrderPaymentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ShopOrderJobsTest {

    /**
     * Every row's texts flattened into one list, so a label and the value after it can be found by
     * index.
     */
    private fun RecyclerView.texts() = rows().flatMap { it.texts() }

    /** Opens checkout for [amount] and taps buy, so the order summary shows. */
    private fun openSummary(app: App, amount: Int): ActivityController<CheckoutActivity> {
        val intent = Intent(app, CheckoutActivity::class.java).putExtra("extra_amount", amount).putExtra("is_shipping_to_island", false)
        val controller = Robolectric.buildActivity(CheckoutActivity::class.java, intent).setup()
        val activity = controller.get()
        // Buy is tapped only once the user's address has loaded, since the summary shows it.
        waitUntil("the address") { activity.findViewById<android.widget.TextView>(R.id.addressInput).text.contains("Test-ro") }
        activity.findViewById<android.view.View>(R.id.buttonBuyNow).performClick()
        waitUntil("the order summary") { activity.supportFragmentManager.findFragmentByTag("CONFIRM_ORDER_DIALOG") != null }
        // The controller is returned so a test can recreate the activity.
        return controller
    }

    /** Confirms the order summary and answers the result dialog; returns the checkout screen. */
    private fun checkout(app: App, amount: Int): CheckoutActivity {
        val activity = openSummary(app, amount).get()
        val summary = activity.supportFragmentManager.findFragmentByTag("CONFIRM_ORDER_DIALOG") as CheckoutDialogFragment
        (summary.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The result dialog that follows is left to the caller.
        return activity
    }

    @Test
    fun theServerGroupsTheCartAndAQuantityChangeRegroupsIt() {
        val app = AppTestSupport.startApp()
        fillCart(app, 121L to 1, 101L to 1, 212L to 1)
        val activity = Robolectric.buildActivity(MyCartActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.cartProductsRecyclerView)
        waitUntil("the cart") { (list.adapter?.itemCount ?: 0) > 0 }

        // Halal meat has a 20,000 minimum: one lamb shoulder (15,900) is short of it.
        val rows = list.texts()
        assertTrue(rows.toString(), rows.containsAll(listOf("Lamb shoulder 1 kg", "Basmati rice 5 kg", "Tea set")))
        assertTrue(rows.toString(), rows.any { it.contains("4\u00A0100\u00A0₩ more") })
        // The value of the Total label is the next text: 68,300 won for the three items.
        assertEquals("68\u00A0300\u00A0₩", rows[rows.indexOf("Total") + 1])

        // A second lamb shoulder makes 31,800, over the 20,000 minimum, so the shortfall note goes
        // away and the total rises by 15,900 to 84,200.
        list.rows().first { "Lamb shoulder 1 kg" in it.texts() }.findViewById<android.view.View>(R.id.increaseButton).performClick()
        waitUntil("the regrouped cart") { list.texts().none { it.contains("more from this category") } && list.texts().contains("84\u00A0200\u00A0₩") }
        // The new quantity is also written to the stored cart.
        assertTrue(app.marketBinder.marketCart.contains("""{"productId":121,"quantity":2}"""))

        // A line with a chosen option (Black / L, 47,000 on a 45,000 jacket) shows and hands on that option's price.
        app.marketBinder.setMarketCart("""{"products":[{"productId":221,"quantity":1,"variantId":2212}]}""")
        // A new cart screen reads the replaced stored cart, which holds only the jacket line with
        // variant 2212.
        val jacketCart = Robolectric.buildActivity(MyCartActivity::class.java).setup().get()
        val jackets = jacketCart.findViewById<RecyclerView>(R.id.cartProductsRecyclerView)
        waitUntil("the jacket") { "Warm jacket" in jackets.texts() }
        val line = jackets.rows().first { "Warm jacket" in it.texts() }
        assertTrue(line.texts().toString(), "47\u00A0000\u00A0₩" in line.texts())
        line.performClick()
        val opened = shadowOf(jacketCart).nextStartedActivity
        // Tapping the line passes its variant price to the product page as fixed_price.
        assertEquals(47_000, opened.getIntExtra("fixed_price", 0))
        val product = Robolectric.buildActivity(ProductInfoActivity::class.java, opened).setup().get()
        val details = product.findViewById<RecyclerView>(R.id.productDetails)
        waitUntil("the options") { details.rows().count { it.findViewById<Spinner>(R.id.spinner) != null } == 2 }
        // The product page preselects the line's options, Black and L, in its two spinners.
        assertEquals(listOf("Black", "L"), details.rows().mapNotNull { it.findViewById<Spinner>(R.id.spinner)?.selectedItem?.toString() })
    }

    @Test
    fun anEmptyCartShowsTheItemsThatArriveOnReload() {
        val app = AppTestSupport.startApp()
        val cart = Robolectric.buildActivity(MyCartActivity::class.java).setup().get()
        val empty = cart.findViewById<android.view.View>(R.id.emptyCartView)
        // With nothing stored yet, the empty view shows at once.
        assertTrue(empty.isShown)

        fillCart(app, 101L to 1)
        // Tapping the error view reloads the cart and picks up the item stored just before.
        cart.findViewById<android.view.View>(R.id.errorView).performClick()
        waitUntil("the cart") { cart.findViewById<RecyclerView>(R.id.cartProductsRecyclerView).texts().contains("Basmati rice 5 kg") }
        assertFalse(empty.isShown)
        // Once the cart has items, the button reads checkout.
        assertEquals(cart.getString(R.string.checkout), cart.findViewById<android.widget.Button>(R.id.checkoutButton).text.toString())
    }

    @Test
    fun theOrderSummaryClosesWhenTheScreenIsRecreated() {
        val app = AppTestSupport.startApp()
        newUser(app)
        fillCart(app, 101L to 1)
        val controller = openSummary(app, 21_900)

        // Rotated: the summary lost its address, amount and answer, so it closes instead of showing them wrong.
        controller.recreate()
        waitUntil { true }
        // The recreated activity's fragment manager must no longer hold the summary.
        assertEquals(null, controller.get().supportFragmentManager.findFragmentByTag("CONFIRM_ORDER_DIALOG"))
    }

    @Test
    fun anOrderPlacedAndPaidFromTheBalance() {
        val app = AppTestSupport.startApp()
        newUser(app, balance = 50_000)
        fillCart(app, 101L to 1)
        val cart = Robolectric.buildActivity(MyCartActivity::class.java).setup().get()
        val list = cart.findViewById<RecyclerView>(R.id.cartProductsRecyclerView)
        waitUntil("the cart") { list.texts().contains("Total") }
        // The last row carries the delivery options; after choosing standard delivery, the list is
        // awaited again before checkout.
        list.rows().last().findViewById<RadioButton>(R.id.delivery_standard).performClick()
        waitUntil("the delivery choice") { list.texts().contains("Total") }
        cart.findViewById<android.view.View>(R.id.checkoutButton).performClick()
        val started = shadowOf(cart).nextStartedActivity
        // The cart passes its total, 21,900 for one bag of rice with standard delivery, as
        // extra_amount.
        assertEquals(21_900, started.getIntExtra("extra_amount", 0))

        // The same amount goes into a newly built checkout screen, just as the started intent
        // carries it.
        val activity = checkout(app, 21_900)
        waitUntil("the order") {
            // Placing the order closes the summary and shows a result dialog, and both are awaited
            // before the dialog is confirmed.
            activity.supportFragmentManager.findFragmentByTag("CONFIRM_ORDER_DIALOG") == null && ShadowDialog.getLatestDialog()?.isShowing == true
        }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("the checkout to close") { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // Paying from the balance leaves 50,000 − 21,900 = 28,100, read back from the server's
        // profile.
        assertEquals(50_000 - 21_900, call(app, "GET", "profile/me")["balance"].asInt)
        // A paid order empties the stored cart.
        assertEquals("""{"products":[]}""", app.marketBinder.marketCart)
    }

    @Test
    fun anOrderWaitingForPaymentOpensTheTopUp() {
        val app = AppTestSupport.startApp()
        newUser(app)
        fillCart(app, 222L to 2)
        // Two of product 222 come to 12,500; this order waits for payment, so checkout opens the
        // top-up screen for that amount.
        val activity = checkout(app, 12_500)
        waitUntil("the top-up screen") { shadowOf(activity).peekNextStartedActivity() != null }

        val topUp = shadowOf(activity).nextStartedActivity
        assertEquals(OrderPaymentActivity::class.java.name, topUp.component?.className)
        assertEquals(12_500, topUp.getIntExtra("amount", 0))
        // The pending order is remembered in the preferences.
        assertTrue(app.preferencesUtil.hasPendingOrder())
    }

    @Test
    fun orderDetailsAndCancellingTheOrder() {
        val app = AppTestSupport.startApp()
        newUser(app)
        // placeOrder gives the new order's id, which opens its details screen.
        val orderId = placeOrder(app, 211L to 1)
        val activity = Robolectric.buildActivity(OrderDetailsActivity::class.java, Intent().putExtra("order_id", orderId)).setup().get()
        val status = activity.findViewById<android.widget.TextView>(R.id.currentStatus)
        // The order placed here starts as WAITING_FOR_PAYMENT.
        waitUntil("the order") { status.text.contains("WAITING_FOR_PAYMENT") }
        assertTrue(activity.findViewById<RecyclerView>(R.id.productList).texts().contains("Cast-iron kazan 8 l"))

        activity.findViewById<android.view.View>(R.id.buttonCancelOrder).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Cancelling has to be confirmed in a dialog; once the status reads CANCELLED, the pay
        // button is hidden.
        waitUntil("the cancelled order") { status.text.contains("CANCELLED") }
        assertFalse(activity.findViewById<android.view.View>(R.id.buttonPayNow).isShown)
    }

    @Test
    fun aPaidOrdersDeliveryIsListed() {
        val app = AppTestSupport.startApp()
        // With 30,000 on the balance the order is paid, so it has a delivery to track.
        newUser(app, balance = 30_000)
        val orderId = placeOrder(app, 212L to 1)
        val activity = Robolectric.buildActivity(OrderTrackingActivity::class.java, Intent().putExtra("order_id", orderId)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil("the delivery") { (list.adapter?.itemCount ?: 0) > 0 }

        val rows = list.texts()
        // The first rows are the carrier, the tracking number and the first event; the number is
        // TRK plus the order id padded to ten digits, so order 57 gives TRK0000000057.
        assertEquals(listOf("Metro Parcel", "TRK%010d".format(orderId), "Order placed"), rows.take(3))
        assertTrue(rows.toString(), rows.containsAll(listOf("Payment received", "Handed over to Metro Parcel")))
    }
}
