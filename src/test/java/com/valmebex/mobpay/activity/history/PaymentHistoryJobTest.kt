/*
 * Tests the withdrawal history: a row for an earlier payment with its details dialog and receipt
 * link, and loading a second page on scroll. pay posts straight to the backend's transactions
 * endpoint with the session token, so history exists before the screen opens. withdrawTab opens
 * PaymentHistoryActivity and waits for its list, which the tests then poll until rows are bound.
 */
package com.valmebex.mobpay.activity.history

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.valmebex.mobpay.R
import com.valmebex.mobpay.activity.BrowserActivity
import com.valmebex.mobpay.activity.payment.TestSession
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PaymentHistoryJobTest {
    private lateinit var backend: Backend

    @Before
    fun signIn() {
        backend = TestSession.start()
    }

    /** Pays the call credit of a phone through the API, as an earlier session would have. */
    private fun pay(amount: Int) {
        // The whole amount is taken from the balance, with nothing charged to a card.
        val body = """{"serviceId":10461,"fields":[{"id":1,"key":"phone","value":"01012345678"}],
            "amountWithdraw":$amount,"amountCharge":0,"selectedCurrency":"KRW"}"""
        // Runs synchronously on the test thread; the response is closed unread.
        OkHttpClient().newCall(Request.Builder().url(backend.baseUrl + "v3/transactions")
            .header("Authorization", "Token " + TestSession.app.preferencesUtil.authToken)
            .post(RequestBody.create(MediaType.parse("application/json"), body)).build()).execute().close()
    }

    private fun withdrawTab(): Pair<PaymentHistoryActivity, RecyclerView> {
        val screen = Robolectric.buildActivity(PaymentHistoryActivity::class.java).setup().get()
        // The list view may appear after the screen is set up, so it is awaited before being
        // returned.
        TestSession.waitUntil { screen.findViewById<RecyclerView>(R.id.recyclerView) != null }
        return screen to screen.findViewById(R.id.recyclerView)
    }

    @Test
    fun earlierPaymentIsListedWithDetailsAndReceipt() {
        pay(5000)
        val (screen, rows) = withdrawTab()
        TestSession.waitUntil { (rows.adapter?.itemCount ?: 0) > 0 && rows.findViewHolderForAdapterPosition(0) != null }
        // The row shows the status in the dialog's words.
        assertEquals(screen.getString(R.string.transaction_status_success),
            rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.statusView).text.toString())
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // Tapping a row opens the details dialog.
        val details = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("THIS Call: Recharge call credit", details.findViewById<TextView>(R.id.paymentInfoView)!!.text.toString())
        assertEquals(screen.getString(R.string.transaction_status_success), details.findViewById<TextView>(R.id.statusView)!!.text.toString())
        details.findViewById<TextView>(R.id.receiptButton)!!.performClick()
        val receipt = shadowOf(screen).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, receipt.component!!.className)
        assertEquals("type_receipt", receipt.getStringExtra("type"))
        // The receipt points at the newest transaction the backend stored.
        assertEquals(backend.txns.last().id, receipt.getLongExtra("id", 0))
    }

    @Test
    fun scrollingDownLoadsTheSecondPage() {
        // Eleven payments against a first page of ten, so one is left for the next page.
        repeat(11) { pay(1000) }
        val (_, rows) = withdrawTab()
        TestSession.waitUntil { rows.adapter?.itemCount == 10 && rows.findViewHolderForAdapterPosition(0) != null }
        // Scrolling far down reaches the end of the list, which asks for the next page.
        rows.scrollBy(0, 5000)
        TestSession.waitUntil { (rows.adapter?.itemCount ?: 0) > 10 }
    }
}
