/*
 * Exercises the content screens (news list and details, FAQ, contact us, and BrowserActivity's
 * pages) against the test backend, starting each through Screens.start after startApp. Web content
 * is read with html(), which returns the HTML a screen last passed to loadDataWithBaseURL, taken
 * from Robolectric's shadow of the single WebView in the container. The checks therefore look for
 * text in that HTML, not in a rendered page. The receipt needs a payment on the signed-in user's
 * account, which pay() makes over HTTP before BrowserActivity asks for it.
 */
package com.valmebex.mobpay.activity

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.valmebex.mobpay.R
import com.valmebex.mobpay.AppTestSupport.backend
import com.valmebex.mobpay.AppTestSupport.signIn
import com.valmebex.mobpay.activity.Screens.start
import com.valmebex.mobpay.AppTestSupport.startApp
import com.valmebex.mobpay.activity.Screens.texts
import com.valmebex.mobpay.AppTestSupport.waitUntil
import com.valmebex.mobpay.activity.help.ContactUsActivity
import com.valmebex.mobpay.activity.help.FaqActivity
import com.valmebex.mobpay.activity.news.NewsDetailsActivity
import com.valmebex.mobpay.activity.news.NewsListActivity
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Issue 12: news, FAQ, contact us and web pages. */
@RunWith(RobolectricTestRunner::class)
class ContentJobsTest {

    /**
     * single() throws unless the container holds exactly one WebView, and the result stays null
     * until the screen has loaded data, which is what the waits poll for.
     */
    private fun html(container: FrameLayout): String? {
        val web = (0 until container.childCount).map { container.getChildAt(it) }.filterIsInstance<WebView>().single()
        return shadowOf(web).lastLoadDataWithBaseURL?.data
    }

    @Test
    fun theNewsListAppendsTheSecondPage() {
        startApp()
        val news = start<NewsListActivity>()
        val list = news.findViewById<RecyclerView>(R.id.newListRecyclerView)
        // Pages hold 5 news; the second page comes in as the end of the first one shows.
        waitUntil { list.adapter!!.itemCount == 7 }
        assertTrue(list.isShown)
    }

    @Test
    fun newsDetailsShowTheItemAndTheErrorViewWhenItFails() {
        startApp()
        val details = start<NewsDetailsActivity>(Intent().putExtra("news_id", 2L))
        val container = details.findViewById<FrameLayout>(R.id.webContainer)
        waitUntil { html(container) != null }
        assertTrue(html(container)!!.contains("Cheaper calls to Uzbekistan"))

        // An id of 999 is expected to fail on the backend, and the test passes only once the error
        // view is shown.
        val missing = start<NewsDetailsActivity>(Intent().putExtra("news_id", 999L))
        val error = missing.findViewById<View>(R.id.errorView)
        waitUntil { error.isShown }
    }

    @Test
    fun aFaqQuestionExpandsToItsAnswer() {
        startApp()
        val faq = start<FaqActivity>()
        val list = faq.findViewById<RecyclerView>(R.id.recyclerView)
        // The childCount check makes sure rows are laid out before getChildAt(0) is used below.
        waitUntil { list.adapter!!.itemCount == 3 && list.childCount > 0 }
        val row = list.getChildAt(0)
        // The answer must start hidden, so the later wait proves that the click expanded it.
        assertTrue(!row.findViewById<View>(R.id.answer).isShown)

        row.findViewById<View>(R.id.container).performClick()
        waitUntil { list.getChildAt(0).findViewById<View>(R.id.answer).isShown }
    }

    @Test
    fun contactUsListsTheAssetsContactsAndDialsTheirPhone() {
        startApp()
        val contact = start<ContactUsActivity>()
        val list = contact.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { list.childCount > 0 }
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("Customer support", texts(list.getChildAt(0))[0])

        list.getChildAt(0).findViewById<View>(R.id.phoneView).performClick()
        // nextStartedActivity returns the intent the click started; only its action is checked,
        // not the number dialled.
        assertEquals(Intent.ACTION_DIAL, shadowOf(contact).nextStartedActivity.action)
    }

    @Test
    fun theTermsPageAndAReceiptAreShown() {
        val app = startApp()
        val terms = start<BrowserActivity>(Intent().putExtra("type", "type_api_page").putExtra("page", "page_terms"))
        val termsView = terms.findViewById<FrameLayout>(R.id.container)
        waitUntil { html(termsView) != null }
        assertTrue(html(termsView)!!.contains("Terms of use"))

        // The terms page above loads without a session, while the receipt needs one, so sign-in
        // happens only here.
        signIn(app, "01012345678")
        val id = pay(app.preferencesUtil.authToken)
        val receipt = start<BrowserActivity>(Intent().putExtra("type", "type_receipt").putExtra("id", id))
        val receiptView = receipt.findViewById<FrameLayout>(R.id.container)
        waitUntil { html(receiptView) != null }
        assertTrue(html(receiptView)!!.contains("Receipt no."))
    }

    /** Pays 1,000 won of call credit on the backend; returns the payment's id. */
    private fun pay(token: String): Long {
        // The POST's response is closed unread, so its status is not checked; the payment is then
        // looked up in the withdraw list.
        val client = OkHttpClient()
        val form = """{"serviceId":10461,"amountWithdraw":1000,"fields":[{"key":"phone","value":"01012345678"}]}"""
        val json = MediaType.parse("application/json")
        client.newCall(Request.Builder().url(backend.baseUrl + "v2/transactions").header("Authorization", "Token $token")
            .post(RequestBody.create(json, form)).build()).execute().close()
        client.newCall(Request.Builder().url(backend.baseUrl + "v2/transactions/withdraw").header("Authorization", "Token $token")
            .build()).execute().use {
            // The id of the first transaction in the returned array is taken as the payment just
            // made.
            return JSONObject(it.body()!!.string()).getJSONArray("transactions").getJSONObject(0).getLong("id")
        }
    }
}
