package com.valmebex.mobpay

import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

        val addresses = app.marketBinder.getAddresses().subscribeOn(Schedulers.io()).test()
        addresses.awaitTerminalEvent(30, TimeUnit.SECONDS)

        addresses.assertError { it is HttpException && it.code() == 401 }
        assertFalse(app.preferencesUtil.hasAuthToken())
        assertEquals(true, app.marketBinder.getRefreshStream().value)
    }
}
