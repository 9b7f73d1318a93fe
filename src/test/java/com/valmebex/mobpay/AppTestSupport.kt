package com.valmebex.mobpay

import android.content.ContentProvider
import android.content.pm.PackageManager
import android.os.Looper
import backend.Backend
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app for a test against the backend stand-in: Robolectric has already built App from
 * the manifest and run onCreate with the default base URL, so the manifest's content providers are
 * created (Android does that at start, Robolectric leaves it to the test), the setting is pointed at
 * the stand-in and App.onCreate runs again, as the next start of the app would after the setting
 * changed.
 */
object AppTestSupport {

    /** The backend stand-in (stubs/backend), started once on a free port of 127.0.0.1. */
    val backend: Backend by lazy { Backend.start() }

    fun startApp(): App {
        val app = RuntimeEnvironment.getApplication() as App
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
        app.preferencesUtil.setApiBaseUrl(backend.baseUrl)
        app.onCreate()
        return app
    }

    /**
     * Signs [phone] in on the stand-in as the login screens do (join, then the code of its SMS) and
     * stores the session as VerifyPresenter does.
     */
    fun signIn(app: App, phone: String, fullName: String? = null) {
        val client = OkHttpClient()
        fun post(path: String, vararg fields: Pair<String, String>): JSONObject {
            val body = FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()
            client.newCall(Request.Builder().url(backend.baseUrl + path).post(body).build()).execute().use {
                return JSONObject(it.body()!!.string())
            }
        }
        post("join", "phone" to phone)
        val auth = post("verify", "phone" to phone, "code" to backend.lastCode(phone)!!)
        app.preferencesUtil.saveUser(auth.getString("token"), phone, fullName ?: auth.optString("fullName"))
    }

    /** Runs the main looper until [condition] holds (10 s at most): the app's requests answer on other threads. */
    fun waitUntil(what: String = "the condition", condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("Timed out waiting for $what")
            Thread.sleep(10)
        }
    }
}
