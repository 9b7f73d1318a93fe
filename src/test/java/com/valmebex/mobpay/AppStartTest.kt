package com.valmebex.mobpay

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.valmebex.mobpay.activity.main.MainActivity
import com.valmebex.mobpay.activity.splash.SplashActivity
import com.valmebex.mobpay.model.UiLocale
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun firstLaunchOffersTheLanguagesAndAChoiceOpensMain() {
        val app = AppTestSupport.startApp()
        assertTrue(app.preferencesUtil.isFirstLaunch)
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, intent.component!!.className)

        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        assertEquals(UiLocale.values().size, list.adapter.count)
        val ru = UiLocale.values().indexOf(UiLocale.RU)
        list.performItemClick(list.adapter.getView(ru, null, list), ru, list.adapter.getItemId(ru))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("ru", app.preferencesUtil.uiLocale)
        // App applied the choice: the locale's topic replaces the others; logged out, "BlizLogin" stays.
        assertEquals(setOf("ru", "BlizLogin"), FirebaseMessaging.getInstance().subscribedTopics)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun everyActivityOfTheManifestIsCreatedThroughItsInjector() {
        val app = AppTestSupport.startApp()
        val activities = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES).activities!!
        assertTrue(activities.size > 30)
        // The MVP screens build their presenter in onCreate from what their injector set.
        val failures = activities.mapNotNull { info ->
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(info.name) as Class<out Activity>
            runCatching { Robolectric.buildActivity(cls).create() }.exceptionOrNull()?.let { "${info.name}: $it" }
        }
        assertEquals("", failures.joinToString("\n"))
    }
}
