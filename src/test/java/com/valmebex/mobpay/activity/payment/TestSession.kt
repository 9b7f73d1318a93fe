package com.valmebex.mobpay.activity.payment

import android.os.Looper
import backend.Backend
import com.valmebex.mobpay.App
import com.valmebex.mobpay.AppTestSupport
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The payment, balance, calls and history tests' start: the app on the backend stand-in (AppTestSupport) with a seed user
 * signed in through the stand-in's join/verify (the SMS code is read from its outbox).
 */
object TestSession {

    lateinit var app: App
        private set

    val backend: Backend get() = AppTestSupport.backend

    fun start(phone: String = "01012345678"): Backend {
        app = AppTestSupport.startApp()
        AppTestSupport.signIn(app, phone, "")
        return backend
    }

    fun balanceOf(phone: String) = backend.users.first { it.phone == phone }.balance

    /** Runs the main looper until [done] holds; the app's requests answer on other threads. */
    fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
    }
}
