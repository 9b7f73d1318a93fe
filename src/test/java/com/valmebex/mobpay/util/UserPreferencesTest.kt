/*
 * Checks UserPreferences over the "ValmebexPrefs" store, which is emptied before each test.
 * preferences() builds a fresh instance on the same store, so a value read from it shows what was
 * persisted and not what one instance holds in memory. resetPreferences logs the user out but
 * keeps the API base URL, the UI locale and the first-launch flag.
 */
package com.valmebex.mobpay.util

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserPreferencesTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun emptyStore() {
        // commit is synchronous, so the store is empty before any instance reads it.
        context.getSharedPreferences("ValmebexPrefs", Context.MODE_PRIVATE).edit().clear().commit()
    }

    private fun preferences() = UserPreferences(
        context, context.getSharedPreferences("ValmebexPrefs", Context.MODE_PRIVATE), "com.valmebex.mobpay_preferences"
    )

    @Test
    fun baseUrlIsASettingThatSurvivesReset() {
        val prefs = preferences()
        // With nothing stored, the default base URL is returned.
        assertEquals("https://api.payapp.example/", prefs.apiBaseUrl)

        prefs.setApiBaseUrl("http://127.0.0.1:8080/")
        prefs.saveUser("token-1", "01012345678", "Kim")
        prefs.resetPreferences()

        // The custom base URL survives the reset, read back here by a new instance.
        assertEquals("http://127.0.0.1:8080/", preferences().apiBaseUrl)
    }

    @Test
    fun resetLogsOutButKeepsLocaleAndFirstLaunch() {
        val prefs = preferences()
        prefs.setUiLocale("ru")
        prefs.setFirstLaunch(false)
        prefs.saveUser("token-1", "010-1234-5678", "Kim")
        prefs.setBalance(500)
        assertTrue(preferences().hasAuthToken())

        prefs.resetPreferences()

        val reread = preferences()
        assertFalse(reread.hasAuthToken())
        // After the reset the name is the empty string and the balance is zero.
        assertEquals("", reread.fullName)
        assertEquals(0, reread.balance)
        assertEquals("ru", reread.uiLocale)
        // The first-launch flag set to false before the reset stays false.
        assertFalse(reread.isFirstLaunch)
    }
}
