/*
 * Exercises the Room call history database. The DAO's insert, getAll and clear are tested on an
 * in-memory instance, and DataModule's provider is tested copying rows from an older "callLogs"
 * SQLite database. The in-memory tests allow main-thread queries, so blockingGet can run directly
 * on the test thread.
 */
package com.valmebex.mobpay.database

import androidx.room.Room
import com.valmebex.mobpay.component.DataModule
import com.valmebex.mobpay.model.CallHistoryItem
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CallHistoryDatabaseTest {
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), CallHistoryDatabase::class.java)
        .allowMainThreadQueries().build()

    /**
     * Each test instance builds its own in-memory database along with the field, and closing it
     * releases it.
     */
    @After
    fun close() = database.close()

    @Test
    fun insertsReadsBackAndClears() {
        val dao = database.callHistoryDao()
        dao.insert(CallHistoryItem(code = "08411", phone = "998901234567", date = "2024.03.05", isLocal = false))
        dao.insert(CallHistoryItem(code = "Local", phone = "01012345678", date = "2024.03.06", isLocal = true))

        val items = dao.getAll().blockingGet()
        assertEquals(listOf("998901234567", "01012345678"), items.map { it.phone })
        // Ids are generated on insert: the first row gets 1 and the second gets 2, and getAll
        // returns them in that order.
        assertEquals(listOf(1L, 2L), items.map { it.id })
        assertEquals(listOf(false, true), items.map { it.isLocal })

        dao.clear()
        assertTrue(dao.getAll().blockingGet().isEmpty())
    }

    @Test
    fun insertWithAnExistingIdReplacesTheRow() {
        val dao = database.callHistoryDao()
        dao.insert(CallHistoryItem(code = "08411", phone = "111", date = "2024.03.05", isLocal = false))
        // Reusing id 1 makes insert replace the first row instead of adding one, so only "222"
        // remains.
        dao.insert(CallHistoryItem(id = 1, code = "08411", phone = "222", date = "2024.03.06", isLocal = false))

        assertEquals(listOf("222"), dao.getAll().blockingGet().map { it.phone })
    }

    @Test
    fun anOldCallLogIsCopiedUpToARowWithoutANumber() {
        val context = RuntimeEnvironment.getApplication()
        // The call log of an older version of the app.
        context.openOrCreateDatabase("callLogs", 0, null).use { old ->
            old.version = 1
            old.execSQL("CREATE TABLE contacts (code TEXT, phone_number TEXT, date TEXT, position TEXT)")
            // This phone_number holds two comma-separated numbers ending in %23. Only the second,
            // 998901234567, survives the copy.
            old.execSQL("INSERT INTO contacts VALUES ('08411', '0801234567,998901234567%23', '2024.03.05', '0')")
            // A row with a NULL number is dropped by the copy.
            old.execSQL("INSERT INTO contacts VALUES ('Local', NULL, '2024.03.06', '1')")
        }

        // Building the database through DataModule copies the rows of the old "callLogs" database
        // set up above.
        val copied = DataModule().provideCallHistoryDatabase(context)
        // The read is subscribed on the io scheduler rather than the test thread, and blockingGet
        // waits for its result.
        assertEquals(listOf("998901234567"), copied.callHistoryDao().getAll().subscribeOn(Schedulers.io()).blockingGet().map { it.phone })
        copied.close()
    }
}
