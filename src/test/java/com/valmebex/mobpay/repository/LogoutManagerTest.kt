/*
 * Checks that LogoutManager.logout clears the saved user from UserPreferences, empties the call
 * history table through the DAO and emits true on logoutPublisher. The test first seeds the store
 * with a user and one call, and subscribes to the publisher before logout so the event is
 * recorded.
 */
package com.valmebex.mobpay.repository

import android.content.Context
import androidx.room.Room
import com.valmebex.mobpay.database.CallHistoryDatabase
import com.valmebex.mobpay.model.CallHistoryItem
import com.valmebex.mobpay.util.UserPreferences
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LogoutManagerTest {
    @Test
    fun logoutClearsTheUserAndTheCallHistoryAndTellsSubscribers() {
        val context: Context = RuntimeEnvironment.getApplication()
        val prefs = UserPreferences(context, context.getSharedPreferences("ValmebexPrefs", Context.MODE_PRIVATE), "user")
        prefs.saveUser("token-1", "01012345678", "Kim")
        val database = Room.inMemoryDatabaseBuilder(context, CallHistoryDatabase::class.java).allowMainThreadQueries().build()
        val dao = database.callHistoryDao()
        dao.insert(CallHistoryItem(code = "Local", phone = "01012345678", date = "2024.03.06", isLocal = true))
        val manager = LogoutManager(prefs, dao)
        // Subscribing before logout catches the event as it is emitted.
        val events = manager.logoutPublisher.test()

        // blockingAwait waits until logout completes, so the checks below see its final state.
        manager.logout().blockingAwait()

        // After logout the token is gone, the table is empty and the publisher has emitted exactly
        // one value, true.
        assertFalse(prefs.hasAuthToken())
        assertTrue(dao.getAll().blockingGet().isEmpty())
        events.assertValue(true)
        database.close()
    }
}
