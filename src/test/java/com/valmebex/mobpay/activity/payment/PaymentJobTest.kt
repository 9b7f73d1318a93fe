/*
 * Tests the payment flow from country list through category and service form to confirmation and
 * success, plus form validation, a refusal for lack of funds and an unknown error. Screens are
 * started by hand with open, each taking the intent the previous screen started, and waitForStart
 * polls until such an intent appears. Balances are checked both on the server through
 * TestSession.balanceOf and in the locally stored preferences. Confirmation screens can also be
 * opened straight from a JSON "payment_form" extra, skipping the earlier steps.
 */
package com.valmebex.mobpay.activity.payment

import android.content.DialogInterface
import android.content.Intent
import com.google.gson.Gson
import com.valmebex.mobpay.util.parseErrorMessage
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.gridlayout.widget.GridLayout
import androidx.recyclerview.widget.RecyclerView
import com.valmebex.mobpay.R
import com.valmebex.mobpay.activity.Screens
import com.valmebex.mobpay.activity.payment.confirm.PaymentConfirmationActivity
import com.valmebex.mobpay.activity.payment.country.CountriesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PaymentJobTest {
    /**
     * Without an intent the screen gets a plain one aimed at its own class.
     */
    private fun <T : android.app.Activity> open(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent ?: Intent(TestSession.app, cls)).setup().get()

    private fun RecyclerView.clickRow(position: Int) {
        // Waits until the row exists and is bound before tapping it.
        TestSession.waitUntil { (adapter?.itemCount ?: 0) > position && findViewHolderForAdapterPosition(position) != null }
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** Fills the first text field of the form and the amount, then taps continue. */
    private fun fillAndContinue(service: PaymentServiceActivity, text: String, amount: String) {
        val form = service.findViewById<View>(R.id.formView)
        // The form is hidden until the service has loaded.
        TestSession.waitUntil { form.visibility == View.VISIBLE }
        service.findViewById<EditText>(R.id.textInput).setText(text)
        service.findViewById<EditText>(R.id.amountInput).setText(amount)
        service.findViewById<Button>(R.id.buttonContinue).performClick()
    }

    @Test
    fun paysFromCountryToSuccessAndTheServerBalanceDrops() {
        TestSession.start()
        val before = TestSession.balanceOf("01012345678")
        val countries = open(CountriesActivity::class.java)
        countries.findViewById<RecyclerView>(R.id.recyclerView).clickRow(0)
        val categories = open(PaymentCategoriesActivity::class.java, shadowOf(countries).nextStartedActivity)
        val rows = categories.findViewById<RecyclerView>(R.id.recyclerView)
        TestSession.waitUntil { (rows.adapter?.itemCount ?: 0) > 0 && rows.findViewHolderForAdapterPosition(0) != null }
        // Each category row holds a grid of services; its first child is the first service.
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<GridLayout>(R.id.gridLayout).getChildAt(0).performClick()

        val service = open(PaymentServiceActivity::class.java, shadowOf(categories).nextStartedActivity)
        fillAndContinue(service, "901234567", "10000")
        val confirmIntent = waitForStart(service)
        assertEquals(PaymentConfirmationActivity::class.java.name, confirmIntent.component!!.className)

        val confirmation = open(PaymentConfirmationActivity::class.java, confirmIntent)
        // 10 000 KRW typed in won is charged at the service's rate (0.11 KRW per UZS).
        assertTrue(Screens.texts(confirmation.window.decorView).contains("90\u00A0909\u00A0UZS"))
        confirmation.findViewById<Button>(R.id.buttonSubmit).performClick()
        val success = waitForStart(confirmation)
        assertEquals(PaymentSuccessActivity::class.java.name, success.component!!.className)
        // Both the server balance and the stored balance drop by the 10 000 paid.
        assertEquals(before - 10_000, TestSession.balanceOf("01012345678"))
        assertEquals(before - 10_000, TestSession.app.preferencesUtil.balance.toLong())
    }

    @Test
    fun formRefusesAnEmptyRequiredField() {
        TestSession.start()
        // The id as a deep link hands it over: a string.
        val service = open(PaymentServiceActivity::class.java,
            Intent(TestSession.app, PaymentServiceActivity::class.java).putExtra("id", "1001"))
        // An empty required field with a valid amount shows the field's own message and starts
        // nothing.
        fillAndContinue(service, "", "10000")
        TestSession.waitUntil { true }
        val error = service.findViewById<TextView>(R.id.errorView)
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals("Enter the phone number", error.text.toString())
        assertNull(shadowOf(service).nextStartedActivity)

        // An unticked required check box is refused by its own rule.
        val transfer = open(PaymentServiceActivity::class.java,
            Intent(TestSession.app, PaymentServiceActivity::class.java).putExtra("id", "3001"))
        // The check box exists only once the form is built, so the test waits for it.
        TestSession.waitUntil { transfer.findViewById<View>(R.id.checkBox) != null }
        transfer.findViewById<Button>(R.id.buttonContinue).performClick()
        // Each field has its own error view inside its parent, so the message is read next to the
        // box.
        val box = transfer.findViewById<View>(R.id.checkBox).parent as View
        assertEquals("Accept the terms", box.findViewById<TextView>(R.id.errorView).text.toString())
        assertNull(shadowOf(transfer).nextStartedActivity)
    }

    @Test
    fun notEnoughFundsShowsTheMessageAndStoresTheServerBalance() {
        TestSession.start("01087654321")
        // The stored balance is set high enough that the screen sends the payment.
        TestSession.app.preferencesUtil.balance = 70_000
        // The split was checked while the balance still covered the payment.
        val form = """{"serviceId":10461,"type":"PAYMENT","serviceName":"Recharge call credit",
            "fields":[{"id":1,"name":"phone","label":"Your phone number","value":"01012345678","displayValue":"010-1234-5678"}],
            "amountWithdrawInput":10000,"selectedCurrency":"KRW","balanceWithdrawAmount":10000,"bankWithdrawAmount":0}"""
        val confirmation = open(PaymentConfirmationActivity::class.java,
            Intent(TestSession.app, PaymentConfirmationActivity::class.java).putExtra("payment_form", form))
        confirmation.findViewById<Button>(R.id.buttonSubmit).performClick()
        TestSession.waitUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        val message = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!
        assertEquals(confirmation.getString(R.string.not_enough_funds), message.text.toString())
        // After the refusal the stored balance is replaced by the server's value.
        assertEquals(TestSession.balanceOf("01087654321"), TestSession.app.preferencesUtil.balance.toLong())
    }

    @Test
    fun anUnknownErrorClosesTheConfirmationUnpaid() {
        TestSession.start()
        // An error answer with an empty body has no message, which the confirmation shows as an unknown error.
        assertNull(HttpException(Response.error<Any>(500, ResponseBody.create(null, ""))).parseErrorMessage(Gson()))
        val form = """{"serviceId":10461,"type":"PAYMENT","serviceName":"Recharge call credit","amountWithdrawInput":10000}"""
        val confirmation = open(PaymentConfirmationActivity::class.java,
            Intent(TestSession.app, PaymentConfirmationActivity::class.java).putExtra("payment_form", form))
        // Called directly, without provoking a server error.
        confirmation.onUnknownError()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestSession.waitUntil { confirmation.isFinishing }
        // The confirmation closes with a cancelled result.
        assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(confirmation).resultCode)
    }

    private fun waitForStart(activity: android.app.Activity): Intent {
        var started: Intent? = null
        // Reading nextStartedActivity removes the intent from the queue, so it is kept as it is
        // found.
        TestSession.waitUntil { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        return started!!
    }
}
