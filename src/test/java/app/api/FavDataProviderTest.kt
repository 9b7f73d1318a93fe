/*
 * Checks that a signed-out user's favourites are kept in the Room database, not on the server, and
 * that a fresh provider finds them there. The test uses a real Room database, a MarketApi proxy
 * that fails on any call, and a test binder that reports no sign-in.
 */
package app.api

import android.os.Looper
import androidx.room.Room
import app.market.util.testBinder
import com.valmebex.mobile.market.database.FavoritesDatabase
import com.valmebex.mobile.market.model.Product
import io.reactivex.Completable
import io.reactivex.observers.BaseTestConsumer
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class FavDataProviderTest {
    private val database = Room.databaseBuilder(RuntimeEnvironment.getApplication(), FavoritesDatabase::class.java, "fav_products.db").build()

    // A guest never reaches the server's favourites.
    private val noServer = Proxy.newProxyInstance(MarketApi::class.java.classLoader, arrayOf(MarketApi::class.java)) { _, m, _ ->
        throw AssertionError("guest favourites called ${m.name}")
    } as MarketApi

    @After
    fun close() = database.close()

    private fun <T : BaseTestConsumer<*, *>> T.finish(): T {
        // Waits in 10 ms steps and idles the main looper between them, so work posted to the main
        // thread can run; a plain blocking wait would stall the very thread that has to run it.
        while (!awaitTerminalEvent(10, java.util.concurrent.TimeUnit.MILLISECONDS)) shadowOf(Looper.getMainLooper()).idle()
        return this
    }

    // As the presenters call them: off the main thread.
    private fun Completable.run() = subscribeOn(Schedulers.io()).test().finish().assertComplete()

    private fun provider() = FavDataProvider(noServer, database.favoritesDao(), testBinder(signedIn = false))

    @Test
    fun aGuestsFavouritesAreKeptInTheDatabase() {
        val provider = provider()
        provider.addFavorite(Product(id = 5)).run()
        provider.addFavorite(Product(id = 9)).run()
        provider.removeFavorite(Product(id = 5)).run()
        assertEquals(listOf(9L), provider.favoriteIds().toList())

        // A second provider on the same database must report id 9 once its first change has
        // arrived, so the ids were stored and not only held in memory.
        val reloaded = provider()
        reloaded.observeChanges().firstOrError().test().finish()
        assertEquals(listOf(9L), reloaded.favoriteIds().toList())
    }
}
