/*
 * Checks AppLockManager's PIN handling and its resume check against real UserPreferences in the
 * "ValmebexPrefs" store. Setting a PIN turns the lock on. onActivityResumed then starts
 * PinUnlockActivity unless a PIN was just verified or the resumed activity is exempt. The shadow
 * application's queue of started activities shows whether the lock screen was launched.
 */
package com.valmebex.mobpay.lock

import android.app.Activity
import android.app.Application
import android.content.Context
import com.valmebex.mobpay.activity.applock.PinUnlockActivity
import com.valmebex.mobpay.util.UserPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppLockManagerTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val prefs = UserPreferences(app, app.getSharedPreferences("ValmebexPrefs", Context.MODE_PRIVATE), "user")
    private val manager = AppLockManager(app, prefs)
    /**
     * A plain Activity, built but not started, used only as the resumed activity handed to the
     * manager.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).get()

    @Test
    fun pinIsCheckedAndRemovedByAnEmptyOne() {
        manager.setPin("1234")
        assertTrue(manager.isLockEnabled)
        assertTrue(manager.verifyPin("1234"))
        assertFalse(manager.verifyPin("4321"))

        // An empty PIN turns the lock off, and after that no PIN verifies.
        manager.setPin("")
        assertFalse(manager.isLockEnabled)
        assertFalse(manager.verifyPin("1234"))
    }

    @Test
    fun resumingLocksUnlessTheUserWasJustActive() {
        manager.setPin("1234")
        // Drops any activity started earlier, so the next check sees only what the resume
        // launches.
        shadowOf(app).clearNextStartedActivities()

        manager.onActivityResumed(activity)
        assertEquals(PinUnlockActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // A correct verifyPin counts as recent activity, so the next resume doesn't lock.
        manager.verifyPin("1234")
        manager.onActivityResumed(activity)
        assertNull(shadowOf(app).nextStartedActivity)

        manager.setExemptActivities(arrayOf(Activity::class.java.name))
        // clearPauseTime forgets that recent activity, so only the exemption keeps the third
        // resume from locking.
        manager.clearPauseTime()
        manager.onActivityResumed(activity)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
