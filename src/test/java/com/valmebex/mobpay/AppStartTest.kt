/*
 * Creates every activity the manifest declares, after startApp, and collects each failure of
 * create() as "name: exception", so a single run reports every broken screen at once. The joined
 * list must be empty. The size check above it keeps an empty or near-empty activity list from
 * passing vacuously.
 */
package com.valmebex.mobpay

import android.app.Activity
import android.content.pm.PackageManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun everyActivityOfTheManifestIsCreatedThroughItsInjector() {
        val app = AppTestSupport.startApp()
        val activities = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES).activities!!
        assertTrue(activities.size > 30)
        // The MVP screens build their presenter in onCreate from what their injector set.
        val failures = activities.mapNotNull { info ->
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(info.name) as Class<out Activity>
            // runCatching keeps one activity's exception from stopping the loop.
            runCatching { Robolectric.buildActivity(cls).create() }.exceptionOrNull()?.let { "${info.name}: $it" }
        }
        assertEquals("", failures.joinToString("\n"))
    }
}
