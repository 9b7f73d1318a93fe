/*
 * Tests the Hanpass web screen reporting finished pages to the backend's activity log, and a push
 * message becoming a notification that opens a news item. The web test calls the WebView client
 * directly and reads the log from the backend's user record for the test phone. The push test
 * feeds a RemoteMessage to MessagingService, then starts MainActivity with the notification's
 * intent and checks that it forwards to the news screen.
 */
package com.valmebex.mobpay.activity.hanpass

import android.app.NotificationManager
import android.content.Context
import android.webkit.WebView
import android.widget.FrameLayout
import backend.Backend
import com.google.firebase.messaging.RemoteMessage
import com.valmebex.mobpay.R
import com.valmebex.mobpay.activity.main.MainActivity
import com.valmebex.mobpay.activity.news.NewsDetailsActivity
import com.valmebex.mobpay.activity.payment.TestSession
import com.valmebex.mobpay.firebase.MessagingService
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RemittanceAndPushJobTest {
    private lateinit var backend: Backend

    @Before
    fun signIn() {
        backend = TestSession.start()
    }

    @Test
    fun finishedPageIsPostedToTheActivityLog() {
        val screen = Robolectric.buildActivity(HanpassWebActivity::class.java).setup().get()
        // The WebView is added at runtime as the container's first child.
        val web = screen.findViewById<FrameLayout>(R.id.webContainer).getChildAt(0) as WebView
        assertEquals("https://member.hanpass.com/?pcd=mobpay&lang=en", shadowOf(web).lastLoadedUrl)
        // Called directly with a path ending in a session suffix; the log below records "join",
        // the page name without ";jsessionid=AB12".
        shadowOf(web).webViewClient.onPageFinished(web, "https://member.hanpass.com/member/join;jsessionid=AB12")
        val log = backend.users.first { it.phone == "01012345678" }.activityLog
        // The report reaches the backend asynchronously, so the test waits for the log to fill.
        TestSession.waitUntil { log.isNotEmpty() }
        assertEquals("join", log.last())
    }

    @Test
    fun pushMessageBecomesANotificationThatOpensTheNewsItem() {
        val service = Robolectric.buildService(MessagingService::class.java).create().get()
        // The data map carries the news id as the string "7"; the notification part carries title
        // and body.
        service.onMessageReceived(RemoteMessage(mapOf("news_id" to "7"), RemoteMessage.Notification("News", "Something new")))
        val manager = TestSession.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Exactly one notification must be posted.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("News", shadowOf(notification).contentTitle.toString())

        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(NewsDetailsActivity::class.java.name, opened.component!!.className)
        // MainActivity hands the id on as a Long, 7.
        assertEquals(7L, opened.getLongExtra("news_id", 0))
    }
}
