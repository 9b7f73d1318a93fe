package app.market.util

import app.di.MarketBinder
import io.reactivex.subjects.BehaviorSubject
import java.lang.reflect.Proxy

/**
 * A MarketBinder for tests that answers only what the shop's data classes ask of it: the stored
 * cart (deviceId / setLanguage), whether the user is signed in (isGuest) and the login streams.
 */
fun testBinder(signedIn: Boolean = false, cart: Array<String> = arrayOf("")): MarketBinder {
    val login = BehaviorSubject.create<Boolean>()
    val logout = BehaviorSubject.create<Boolean>()
    return Proxy.newProxyInstance(MarketBinder::class.java.classLoader, arrayOf(MarketBinder::class.java)) { _, method, args ->
        when (method.name) {
            "getDeviceId" -> cart[0]
            "setLanguage" -> { cart[0] = args[0] as String; null }
            "isGuest" -> signedIn
            "getLoadingStream" -> login
            "getRefreshStream" -> logout
            else -> null
        }
    } as MarketBinder
}
