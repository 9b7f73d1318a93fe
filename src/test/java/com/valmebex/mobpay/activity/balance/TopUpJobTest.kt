/*
 * Tests top-ups on OrderPaymentActivity: a card payment that raises the server balance, a refused
 * card number, and the bank tab showing the profile's account. Each test starts a new session
 * through TestSession and a fresh screen in open, and balances are read from the server before and
 * after. cardTab fills page 1 of the pager and returns the pay button untapped, so each test
 * decides whether and when to tap it.
 */
package com.valmebex.mobpay.activity.balance

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.viewpager2.widget.ViewPager2
import com.valmebex.mobpay.R
import com.valmebex.mobpay.activity.payment.TestSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TopUpJobTest {
    /**
     * Built anew for each test by open.
     */
    private lateinit var screen: OrderPaymentActivity

    @Before
    fun open() {
        TestSession.start()
        screen = Robolectric.buildActivity(OrderPaymentActivity::class.java).setup().get()
    }

    /**
     * The signed-in test phone's balance as the server holds it.
     */
    private fun balance() = TestSession.balanceOf("01012345678")

    /** The card tab, filled in; its birth date comes from the profile. */
    private fun cardTab(cardNumber: String): View {
        // Page 1 is the card tab; page 0, used below, is the bank transfer tab.
        screen.findViewById<ViewPager2>(R.id.viewPager).currentItem = 1
        // The birth date is filled from the profile, so a non-empty field shows the profile has
        // loaded.
        TestSession.waitUntil { screen.findViewById<EditText>(R.id.birthDateView)?.text?.isNotEmpty() == true }
        screen.findViewById<EditText>(R.id.amountInput).setText("20000")
        screen.findViewById<EditText>(R.id.cardNumberInput).setText(cardNumber)
        screen.findViewById<EditText>(R.id.expiryDateInput).setText("1230")
        screen.findViewById<EditText>(R.id.pinCodeInput).setText("12")
        return screen.findViewById(R.id.buttonPay)
    }

    @Test
    fun cardTopUpRaisesTheServerBalance() {
        val before = balance()
        // This number is accepted; the refused one below differs only in its last digit.
        cardTab("4111111111111111").performClick()
        TestSession.waitUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        val message = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!
        assertEquals(screen.getString(R.string.payment_successful_message), message.text.toString())
        // The server balance rises by exactly the 20 000 typed.
        assertEquals(before + 20_000, balance())
    }

    @Test
    fun badCardNumberIsRefused() {
        val before = balance()
        cardTab("4111111111111112").performClick()
        TestSession.waitUntil { true }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.cardInfoErrorView).visibility)
        // A refused card moves no money.
        assertEquals(before, balance())
    }

    @Test
    fun bankTabShowsTheProfilesAccount() {
        // The card tab fetches the profile; the transfer tab follows the published profile.
        cardTab("4111111111111111")
        screen.findViewById<ViewPager2>(R.id.viewPager).currentItem = 0
        TestSession.waitUntil { screen.findViewById<View>(R.id.bankInfo)?.visibility == View.VISIBLE &&
            screen.findViewById<TextView>(R.id.bankNameView).text.isNotEmpty() }
        screen.findViewById<View>(R.id.copyAccountNumberButton).performClick()
        val clipboard = screen.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copy button puts the bare account number on the clipboard.
        assertEquals(TestSession.app.preferencesUtil.accountNo, clipboard.primaryClip!!.getItemAt(0).text.toString())
        // The bare 16 digits are shown by fours, with the transfer's recipient.
        val shown = screen.findViewById<TextView>(R.id.accountNumberView).text.toString()
        // A shown value such as "1234-5678-9012-3456" passes only if its groups of four, with the
        // dashes removed, equal the stored account number.
        assertTrue(shown, Regex("\\d{4}(-\\d{4}){3}").matches(shown) && shown.replace("-", "") == TestSession.app.preferencesUtil.accountNo)
        assertEquals("Recipient: MobPay", screen.findViewById<TextView>(R.id.recipientNameView).text.toString())
        // The bank name, then its code in brackets.
        assertEquals("${TestSession.app.preferencesUtil.bankName} [${TestSession.app.preferencesUtil.bankCode}]",
            screen.findViewById<TextView>(R.id.bankNameView).text.toString())
    }
}
