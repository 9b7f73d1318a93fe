package com.valmebex.mobpay.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.valmebex.mobpay.R
import com.valmebex.mobpay.activity.Screens.latestDialog
import com.valmebex.mobpay.activity.Screens.next
import com.valmebex.mobpay.activity.Screens.start
import com.valmebex.mobpay.AppTestSupport.startApp
import com.valmebex.mobpay.AppTestSupport.waitUntil
import com.valmebex.mobpay.activity.auth.login.LoginActivity
import com.valmebex.mobpay.activity.main.MainActivity
import com.valmebex.mobpay.activity.settings.SettingsActivity
import com.valmebex.mobpay.activity.splash.SplashActivity
import com.valmebex.mobpay.model.UiLocale
import com.valmebex.mobpay.widget.CoachMarkView
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Issue 8: first launch, the main screen, and the language setting. */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {

    @Test
    fun firstLaunchSavesTheChosenLanguageAndOpensMainWithTheLinkExtras() {
        val app = startApp()
        // The manifest's launcher, on a first launch, offers every language.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = start<SplashActivity>(launcher.putExtra("news_id", "7"))
        val list = latestDialog().listView
        assertEquals(UiLocale.values().size, list.adapter.count)
        // The fifth locale of the list is Russian.
        list.performItemClick(list.adapter.getView(5, null, list), 5, 5)

        val main = next(splash, MainActivity::class.java)
        assertEquals("7", main.getStringExtra("news_id"))
        assertEquals("ru", app.preferencesUtil.uiLocale)
        // App applied the choice: the locale's topic replaces the others; logged out, "BlizLogin" stays.
        assertEquals(setOf("ru", "BlizLogin"), FirebaseMessaging.getInstance().subscribedTopics)
        assertFalse(app.preferencesUtil.isFirstLaunch)
        assertTrue(splash.isFinishing)

        // A later launch asks nothing and goes straight on.
        val again = start<SplashActivity>()
        next(again, MainActivity::class.java)
    }

    @Test
    fun mainShowsTheBackendsBannersItsTipsOnceAndSendsAProtectedActionToLogin() {
        val app = startApp()
        val main = start<MainActivity>()
        val pager = main.findViewById<ViewPager2>(R.id.bannerPager)
        waitUntil { (pager.adapter?.itemCount ?: 0) == 3 }

        // The first-run tips: market, add funds, payment, help, call, each closed by its OK.
        val decor = main.window.decorView as ViewGroup
        repeat(5) {
            waitUntil { decor.getChildAt(decor.childCount - 1) is CoachMarkView }
            Screens.click(decor.getChildAt(decor.childCount - 1), main.getString(R.string.ok))
        }
        assertTrue(app.preferencesUtil.isStartupTipsShown)
        // Shown once: the next start has none after the tips' delay.
        val again = start<MainActivity>().window.decorView as ViewGroup
        Thread.sleep(1700)
        waitUntil { true }
        assertFalse(again.getChildAt(again.childCount - 1) is CoachMarkView)

        main.findViewById<View>(R.id.paymentButton).performClick()
        next(main, LoginActivity::class.java)
    }

    @Test
    fun aNewLanguageFromSettingsRestartsAtSplash() {
        val app = startApp()
        val settings = start<SettingsActivity>()
        settings.findViewById<View>(R.id.language).performClick()
        val list = latestDialog().listView
        // The fourth locale of the list is Korean.
        list.performItemClick(list.adapter.getView(3, null, list), 3, 3)

        assertEquals("ko", app.preferencesUtil.uiLocale)
        val splash = next(settings, SplashActivity::class.java)
        assertTrue(splash.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // The next screen speaks it: Settings' "Language" row in Korean.
        assertTrue(Screens.texts(start<SettingsActivity>().window.decorView).contains("언어"))
    }
}
