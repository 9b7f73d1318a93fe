/*
 * Runs ProfileRepository and BankRepository against a local Backend server through the app's own
 * Retrofit stack. Each test gets a fresh server and a fresh in-memory call history database.
 * connect stores the server's base URL in prefs and then builds the HTTP client, Retrofit and
 * ApiService from those prefs. logIn runs the SMS sign-up flow using the code the server last sent
 * to the phone, and saves the returned token, phone and name into the same prefs.
 */
package com.valmebex.mobpay.repository

import android.content.Context
import androidx.room.Room
import backend.Backend
import com.valmebex.mobpay.api.ApiService
import com.valmebex.mobpay.component.ApiProvider
import com.valmebex.mobpay.database.CallHistoryDatabase
import com.valmebex.mobpay.util.UserPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RemoteRepositoriesTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Started along with each test instance, so every test has its own server, which stop shuts
     * down.
     */
    private val server = Backend.start()
    private val prefs = UserPreferences(context, context.getSharedPreferences("ValmebexPrefs", Context.MODE_PRIVATE), "user")
    private val database = Room.inMemoryDatabaseBuilder(context, CallHistoryDatabase::class.java).allowMainThreadQueries().build()
    private val logoutManager = LogoutManager(prefs, database.callHistoryDao())
    private lateinit var api: ApiService

    @Before
    fun connect() {
        // createRetrofit receives prefs, so the base URL is stored before the stack is built.
        prefs.setApiBaseUrl(server.baseUrl)
        val provider = ApiProvider()
        api = provider.createMobPayApi(provider.createRetrofit(prefs, provider.createHttpClient(prefs, logoutManager)))
    }

    @After
    fun stop() {
        database.close()
        server.stop()
    }

    private fun logIn(phone: String) {
        api.joinWithPhone(phone).blockingFirst()
        // lastCode returns the code the server sent to this phone, and the !! fails the test if
        // none was sent.
        val auth = api.verifyCode(phone, server.lastCode(phone)!!).blockingGet()
        prefs.saveUser(auth.token, auth.phoneNumber, auth.fullName)
    }

    @Test
    fun defaultAddressOfALoggedInUserIsFetchedBeforeAnyProfileLoad() {
        logIn("01012345678")
        val repository = ProfileRepository(prefs, api, logoutManager)

        // Even with no earlier profile load, this call fills the profile publisher with remote
        // data and stores the balance.
        val address = repository.getDefaultAddress().blockingGet()

        assertTrue(address.address!!.isNotBlank())
        assertTrue(repository.profilePublisher.value!!.isRemoteData)
        // 50_000 is this user's balance on the server.
        assertEquals(50_000, prefs.balance)
    }

    @Test
    fun banksAreTheResourceListMarkedWithTheServersAvailability() {
        logIn("01012345678")
        val banks = BankRepository(context, api).getBanks().blockingGet()

        // There is one bank per entry of the bank_names array resource, and the server only marks
        // which ones are available.
        assertEquals(context.resources.getStringArray(com.valmebex.mobpay.R.array.bank_names).size, banks.size)
        // Index 2 has code "004" and is available, while index 0 is not.
        assertEquals("004", banks[2].bankCode)
        assertTrue(banks[2].isAvailable!!)
        assertFalse(banks[0].isAvailable!!)
    }
}
