/*
 * Tests of signing in with a phone and SMS code, refusing a wrong code, logging out from the
 * drawer and changing the phone number, run against the test backend from AppTestSupport. askCode
 * drives LoginActivity until it starts VerifyActivity, and the code typed there comes from
 * backend.lastCode for the same phone, so the test and server agree on it. Screens reach the
 * server off the main thread, so every outcome is awaited with waitUntil before the assertions.
 * Session state is read back from app.preferencesUtil.
 */
package com.valmebex.mobpay.activity.auth

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.google.android.material.navigation.NavigationView
import com.google.android.material.textfield.TextInputLayout
import com.valmebex.mobpay.R
import com.valmebex.mobpay.AppTestSupport.backend
import com.valmebex.mobpay.activity.Screens.dialogMessage
import com.valmebex.mobpay.activity.Screens.latestDialog
import com.valmebex.mobpay.AppTestSupport.signIn
import com.valmebex.mobpay.activity.Screens.next
import com.valmebex.mobpay.activity.Screens.start
import com.valmebex.mobpay.AppTestSupport.startApp
import com.valmebex.mobpay.AppTestSupport.waitUntil
import com.valmebex.mobpay.activity.auth.login.LoginActivity
import com.valmebex.mobpay.activity.auth.verify.VerifyActivity
import com.valmebex.mobpay.activity.main.MainActivity
import com.valmebex.mobpay.activity.profile.ProfileEditActivity
import com.valmebex.mobpay.activity.profile.change.ChangePhoneActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Issue 9: login with phone and SMS code, a wrong code, logout, change of number. */
@RunWith(RobolectricTestRunner::class)
class AuthJobsTest {

    /**
     * Appends instead of setting the text so the prefix already in the field stays in front of the
     * digits.
     */
    private fun typePhone(activity: Activity, digits: String) {
        // The field starts as "010-"; the mask groups what follows.
        activity.findViewById<EditText>(R.id.phoneInput).append(digits)
    }

    /** Login up to the code screen; returns the started VerifyActivity. */
    private fun askCode(phone: String): VerifyActivity {
        val login = start<LoginActivity>()
        // The field already holds the prefix, so "01055500001" is typed as "55500001".
        typePhone(login, phone.removePrefix("010"))
        login.findViewById<View>(R.id.buttonLogin).performClick()
        // LoginActivity starts the code screen only after its request returns.
        waitUntil { shadowOf(login).peekNextStartedActivity() != null }
        val verify = next(login, VerifyActivity::class.java)
        // The extra carries the grouped number: "01055500001" gives substring(3, 7) "5550" and
        // substring(7) "0001", so "010-5550-0001".
        assertEquals("010-${phone.substring(3, 7)}-${phone.substring(7)}", verify.getStringExtra("phone"))
        return start(verify)
    }

    @Test
    fun loginWithTheSmsCodeLogsInAndTheDrawerTurnsLoggedIn() {
        val app = startApp()
        val login = start<LoginActivity>()
        // "123" is too short for a number, so the error appears on the input layout.
        typePhone(login, "123")
        login.findViewById<View>(R.id.buttonLogin).performClick()
        assertEquals(login.getString(R.string.invalid_korean_phone_error_message),
            login.findViewById<TextInputLayout>(R.id.phoneInputLayout).error)

        val phone = "01055500001"
        val verify = askCode(phone)
        // The code the backend last sent to this phone.
        verify.findViewById<EditText>(R.id.codeField).setText(backend.lastCode(phone))
        verify.findViewById<View>(R.id.buttonVerify).performClick()
        waitUntil { verify.isFinishing }

        // VerifyActivity reports success to its caller before finishing.
        assertEquals(Activity.RESULT_OK, shadowOf(verify).resultCode)
        assertTrue(app.preferencesUtil.hasAuthToken())
        // A new user's profile bonus is unpaid: the profile form opens in its bonus mode.
        assertEquals("profile_bonus", next(verify, ProfileEditActivity::class.java).getStringExtra("type"))

        val menu = start<MainActivity>().findViewById<NavigationView>(R.id.navigationView).menu
        // The drawer switches its items only once the login state is loaded, so the test waits for
        // it.
        waitUntil { menu.findItem(R.id.drawer_logout).isVisible }
        assertFalse(menu.findItem(R.id.drawer_login).isVisible)
    }

    @Test
    fun aWrongCodeIsRefused() {
        val app = startApp()
        val verify = askCode("01055500002")
        verify.findViewById<EditText>(R.id.codeField).setText("000000")
        verify.findViewById<View>(R.id.buttonVerify).performClick()
        // The refusal arrives as a dialog once the server answers.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }

        assertEquals(verify.getString(R.string.code_does_not_match), dialogMessage())
        assertFalse(verify.isFinishing)
        assertFalse(app.preferencesUtil.hasAuthToken())
    }

    @Test
    fun logoutFromTheDrawerClearsTheSession() {
        val app = startApp()
        signIn(app, "01055500003")
        val main = start<MainActivity>()
        val drawer = main.findViewById<NavigationView>(R.id.navigationView)
        waitUntil { drawer.menu.findItem(R.id.drawer_logout).isVisible }

        drawer.menu.performIdentifierAction(R.id.drawer_logout, 0)
        // Logout asks first; the positive button confirms it.
        latestDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { drawer.menu.findItem(R.id.drawer_login).isVisible }

        assertFalse(app.preferencesUtil.hasAuthToken())
        assertFalse(drawer.menu.findItem(R.id.drawer_logout).isVisible)
    }

    @Test
    fun aNewNumberIsConfirmedByItsCode() {
        val app = startApp()
        signIn(app, "01055500004")
        // Kept to show that the new number comes with a new token.
        val oldToken = app.preferencesUtil.authToken
        val change = start<ChangePhoneActivity>()
        // After the prefix these digits make "01055500005", the number whose code is read below.
        typePhone(change, "55500005")
        change.findViewById<View>(R.id.buttonSendCode).performClick()
        val code = change.findViewById<EditText>(R.id.codeInput)
        // The code field is shown only after the code has been sent.
        waitUntil { code.isShown }

        code.setText(backend.lastCode("01055500005"))
        change.findViewById<View>(R.id.buttonChangePhone).performClick()
        waitUntil { change.isFinishing }

        assertEquals("01055500005", app.preferencesUtil.phone)
        assertNotEquals(oldToken, app.preferencesUtil.authToken)
    }
}
