/*
 * Robolectric tests drive the PIN lock screens through their views and check the outcome on the
 * application's appLocker. Each test starts a fresh app, then types PINs with enter, where each
 * string is one submission, so the order of strings follows the screen's steps of current PIN, new
 * PIN and confirmation. The tests cover turning the lock on from the preferences switch, changing
 * and removing the PIN, and the unlock screen that opens when the app returns after more than two
 * seconds away.
 */
package com.valmebex.mobpay.activity.applock

import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import com.valmebex.mobpay.R
import com.valmebex.mobpay.activity.Screens.next
import com.valmebex.mobpay.activity.Screens.start
import com.valmebex.mobpay.AppTestSupport.startApp
import com.valmebex.mobpay.activity.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Issue 11: the PIN set, changed and removed from the app lock settings, and the unlock screen. */
@RunWith(RobolectricTestRunner::class)
class AppLockJobsTest {

    /**
     * Types each PIN into pinInput and taps submit before the next one, so one call can walk a
     * screen through several steps in order.
     */
    private fun enter(screen: android.app.Activity, vararg pins: String) {
        for (pin in pins) {
            screen.findViewById<EditText>(R.id.pinInput).setText(pin)
            screen.findViewById<View>(R.id.buttonSubmit).performClick()
        }
    }

    /**
     * The "type" extra picks the screen's mode; these tests use "change_pin" and "disable_pin",
     * and the switch itself sends "enable_pin".
     */
    private fun manage(type: String) = start<PinLockManageActivity>(Intent().putExtra("type", type))

    @Test
    fun aPinSetFromTheSettingsTurnsTheSwitchOn() {
        val app = startApp()
        val settings = Robolectric.buildActivity(AppLockPreferencesActivity::class.java).setup()
        val switch = settings.get().findViewById<CompoundButton>(R.id.pinSwitch)
        assertFalse(switch.isChecked)

        switch.performClick()
        val intent = next(settings.get(), PinLockManageActivity::class.java)
        assertEquals("enable_pin", intent.getStringExtra("type"))
        val screen = start<PinLockManageActivity>(intent)
        // A confirmation that differs from the first entry leaves the screen open with the
        // mismatch error on the field.
        enter(screen, "1234", "4321")
        assertEquals(screen.getString(R.string.pin_mismatch), screen.findViewById<EditText>(R.id.pinInput).error)
        // Two matching entries after the error finish the screen.
        enter(screen, "1234", "1234")
        assertTrue(screen.isFinishing)

        // Pausing and resuming makes the settings screen show the lock state again, so the switch
        // and the change button reflect the new PIN.
        settings.pause().resume()
        assertTrue(switch.isChecked)
        assertTrue(app.appLocker.verifyPin("1234"))
        assertTrue(settings.get().findViewById<View>(R.id.buttonChangePin).isEnabled)
    }

    @Test
    fun thePinIsChangedAfterTheCurrentOne() {
        val app = startApp()
        app.appLocker.setPin("1234")
        val screen = manage("change_pin")
        enter(screen, "9999")
        assertEquals(screen.getString(R.string.pin_wrong), screen.findViewById<EditText>(R.id.pinInput).error)
        // The current PIN first, then the new PIN and its confirmation.
        enter(screen, "1234", "5678", "5678")

        assertTrue(screen.isFinishing)
        assertTrue(app.appLocker.verifyPin("5678"))
        assertFalse(app.appLocker.verifyPin("1234"))
    }

    @Test
    fun theAppComingBackOpensTheUnlockScreenWhichTakesOnlyTheRightPin() {
        val app = startApp()
        app.appLocker.setPin("1234")
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        // Takes any start queued so far, so the read after resume sees only a start caused by the
        // return.
        shadowOf(app).nextStartedActivity
        settings.pause()
        // Longer than the two-second window, so the return counts as a lock-worthy absence.
        Thread.sleep(2100)
        settings.resume()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(PinUnlockActivity::class.java.name, intent.component?.className)

        val lock = start<PinUnlockActivity>(intent)
        enter(lock, "0000")
        assertEquals(lock.getString(R.string.pin_wrong), lock.findViewById<EditText>(R.id.pinInput).error)
        // Back does not close the unlock screen; only the right PIN does.
        lock.onBackPressed()
        assertFalse(lock.isFinishing)
        enter(lock, "1234")
        assertTrue(lock.isFinishing)

        // Back within 2 s: no lock.
        settings.pause().resume()
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun thePinIsRemovedAfterTheCurrentOne() {
        val app = startApp()
        app.appLocker.setPin("1234")
        val screen = manage("disable_pin")
        enter(screen, "1234")

        assertTrue(screen.isFinishing)
        assertFalse(app.appLocker.isLockEnabled)
    }
}
