package com.valmebex.mobpay.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.valmebex.mobpay.App
import com.valmebex.mobpay.AppTestSupport.backend
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Helpers of screens-a's job tests: a login made straight on the backend stand-in, and waits for
 * work that background threads hand to the main thread.
 */
object ScreensA {
    /** Logs [phone] in on the backend and stores the session as VerifyPresenter does. */
    fun login(app: App, phone: String) {
        val client = OkHttpClient()
        fun post(path: String, vararg fields: Pair<String, String>): JSONObject {
            val body = FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()
            client.newCall(Request.Builder().url(backend.baseUrl + path).post(body).build()).execute().use {
                return JSONObject(it.body()!!.string())
            }
        }
        post("join", "phone" to phone)
        val auth = post("verify", "phone" to phone, "code" to backend.lastCode(phone)!!)
        app.preferencesUtil.saveUser(auth.getString("token"), phone, auth.optString("fullName"))
    }

    fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
            Thread.sleep(10)
        }
    }

    inline fun <reified T : Activity> start(intent: Intent? = null): T =
        Robolectric.buildActivity(T::class.java, intent).setup().get()

    /** The intent the activity started last, checked to be for [cls]. */
    fun next(activity: Activity, cls: Class<*>): Intent {
        val intent = shadowOf(activity).nextStartedActivity
        check(intent?.component?.className == cls.name) { "expected ${cls.name}, got ${intent?.component}" }
        return intent
    }

    fun latestDialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    fun dialogMessage(): String = latestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString()

    /** Clicks the view under [root] that shows [text]. */
    fun click(root: View, text: String) {
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(root)!!.performClick()
    }

    /** Texts of every TextView under [root], in layout order. */
    fun texts(root: View): List<String> = when (root) {
        is TextView -> listOf(root.text.toString())
        is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }
}
