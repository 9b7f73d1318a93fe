/*
 * Tests calls made from the dial pad and the call history, and the rate list loaded from the
 * server. Each test starts a session and grants CALL_PHONE, so a tap on a call button starts an
 * ACTION_CALL intent that the shadow records. dial keys in the digits, taps call and waits until
 * one row is stored in call_history.db, which history then lists. savedCalls opens its own Room
 * connection each time to count the stored rows.
 */
package com.valmebex.mobpay.activity.dialpad

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import backend.Backend
import com.valmebex.mobpay.R
import com.valmebex.mobpay.activity.history.CallHistoryActivity
import com.valmebex.mobpay.activity.payment.TestSession
import com.valmebex.mobpay.database.CallHistoryDatabase
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CallsJobTest {
    private lateinit var backend: Backend

    @Before
    fun signIn() {
        backend = TestSession.start()
        // Granted before any screen opens, so the call buttons run under the permission.
        shadowOf(TestSession.app).grantPermissions(Manifest.permission.CALL_PHONE)
    }

    private fun history(): Pair<CallHistoryActivity, RecyclerView> {
        val screen = Robolectric.buildActivity(CallHistoryActivity::class.java).setup().get()
        return screen to screen.findViewById(R.id.recyclerView)
    }

    /**
     * Waits for both the count and the last row being bound, since
     * findViewHolderForAdapterPosition returns null for rows not laid out yet.
     */
    private fun RecyclerView.rowsShown(count: Int) =
        TestSession.waitUntil { adapter?.itemCount == count && findViewHolderForAdapterPosition(count - 1) != null }

    /**
     * Opens and closes a connection per call; main-thread queries are allowed because this runs
     * inside the polling loop on the test thread.
     */
    private fun savedCalls() = Room.databaseBuilder(TestSession.app, CallHistoryDatabase::class.java, "call_history.db")
        .allowMainThreadQueries().build().let { db -> db.callHistoryDao().getAll().blockingGet().size.also { db.close() } }

    /** Dials +998 90 123-45-67 on the default country's keypad. */
    private fun dial(): DialPadActivity {
        val pad = Robolectric.buildActivity(DialPadActivity::class.java).setup().get()
        for (digit in "998901234567") {
            // Keys are found by name, so digit 9 taps buttonKey9.
            pad.findViewById<View>(pad.resources.getIdentifier("buttonKey$digit", "id", pad.packageName)).performClick()
        }
        pad.findViewById<View>(R.id.callButton).performClick()
        TestSession.waitUntil { savedCalls() == 1 }
        return pad
    }

    @Test
    fun callFromDialPadDialsTheBuiltNumberAndLeavesARow() {
        val pad = dial()
        val call = shadowOf(pad).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        // The dialed string is "08411" followed by the twelve typed digits; the row shows that
        // prefix on its own below.
        assertEquals("tel:08411998901234567", call.dataString)

        val (_, rows) = history()
        rows.rowsShown(1)
        val row = rows.findViewHolderForAdapterPosition(0)!!.itemView
        // The row shows the number grouped in the country's layout.
        assertEquals("+998 90 123-45-67", row.findViewById<TextView>(R.id.phoneView).text.toString())
        assertEquals("08411", row.findViewById<TextView>(R.id.codeView).text.toString())
    }

    @Test
    fun redialFromHistoryCallsAgainAndSavesANewRow() {
        dial()
        val (screen, rows) = history()
        rows.rowsShown(1)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.callButton).performClick()
        // Redial uses the same built number.
        assertEquals("tel:08411998901234567", shadowOf(screen).nextStartedActivity.dataString)
        // The redial stores a second row.
        rows.rowsShown(2)
    }

    @Test
    fun ratesComeFromTheServer() {
        val screen = Robolectric.buildActivity(RatesListActivity::class.java).setup().get()
        val rows = screen.findViewById<RecyclerView>(R.id.ratesRecyclerView)
        // The expected rows come from the backend's seed data.
        val rates = backend.seed.getAsJsonArray("rates")
        rows.rowsShown(rates.size())
        val first = rows.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(rates[0].asJsonObject.get("name").asString, first.findViewById<TextView>(R.id.nameText).text.toString())
        // Minutes show as the number, a space and the short minute label.
        assertEquals("${rates[0].asJsonObject.get("minute").asInt} ${screen.getString(R.string.minute_short)}",
            first.findViewById<TextView>(R.id.minuteText).text.toString())
    }
}
