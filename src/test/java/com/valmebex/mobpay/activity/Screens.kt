package com.valmebex.mobpay.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Helpers of the screens' job tests: starting screens, the screens they start, dialogs and texts.
 */
object Screens {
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
