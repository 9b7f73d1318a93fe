package app.market.util

import app.di.MarketBinder
import io.reactivex.subjects.BehaviorSubject
import java.lang.reflect.Proxy

/**
 * A MarketBinder for tests that answers only what the shop's data classes ask of it: the stored
 * cart (marketCart / setMarketCart), whether the user is signed in (isLoggedIn) and the login streams.
 */
fun testBinder(signedIn: Boolean = false, cart: Array<String> = arrayOf("")): MarketBinder {
    val login = BehaviorSubject.create<Boolean>()
    val logout = BehaviorSubject.create<Boolean>()
    return Proxy.newProxyInstance(MarketBinder::class.java.classLoader, arrayOf(MarketBinder::class.java)) { _, method, args ->
        when (method.name) {
            "getMarketCart" -> cart[0]
            "setMarketCart" -> { cart[0] = args[0] as String; null }
            "isLoggedIn" -> signedIn
            "getLoginStream" -> login
            "getLogoutStream" -> logout
            else -> null
        }
    } as MarketBinder
}
