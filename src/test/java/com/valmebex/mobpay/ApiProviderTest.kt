/*
 * Checks how the HTTP client that ApiProvider builds treats the token. One test stores a token the
 * backend does not know and expects a 401 error, the stored token to be cleared and the logout
 * stream to hold true. The other builds a client by hand, with a LogoutManager over an in-memory
 * Room database, and expects a signed-in request whose query holds "from=separate" to answer 200
 * and leave the token in place.
 */
package com.valmebex.mobpay

import androidx.room.Room
import com.valmebex.mobpay.component.ApiProvider
import com.valmebex.mobpay.database.CallHistoryDatabase
import com.valmebex.mobpay.repository.LogoutManager
import io.reactivex.schedulers.Schedulers
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ApiProviderTest {

    @Test
    fun aTokenTheServerRejectsLogsTheUserOut() {
        val app = AppTestSupport.startApp()
        app.preferencesUtil.setAuthToken("unknown-token")

        // subscribeOn(io) moves the request off the test thread, and the 30-second await keeps the
        // assertions from running before it ends.
        val addresses = app.marketBinder.getAddresses().subscribeOn(Schedulers.io()).test()
        addresses.awaitTerminalEvent(30, TimeUnit.SECONDS)

        addresses.assertError { it is HttpException && it.code() == 401 }
        assertFalse(app.preferencesUtil.hasAuthToken())
        assertEquals(true, app.marketBinder.getLogoutStream().value)
    }

    @Test
    fun aQueryHoldingAnExemptWordKeepsTheToken() {
        val app = AppTestSupport.startApp()
        AppTestSupport.signIn(app, "01012345678")
        // The in-memory database leaves no file behind and is closed at the end of the test.
        val database = Room.inMemoryDatabaseBuilder(app, CallHistoryDatabase::class.java).build()
        val client = ApiProvider().createHttpClient(app.preferencesUtil, LogoutManager(app.preferencesUtil, database.callHistoryDao()))

        val request = Request.Builder().url(AppTestSupport.backend.baseUrl + "profile/me?from=separate").build()
        assertEquals(200, client.newCall(request).execute().use { it.code() })
        assertTrue(app.preferencesUtil.hasAuthToken())
        database.close()
    }
}
