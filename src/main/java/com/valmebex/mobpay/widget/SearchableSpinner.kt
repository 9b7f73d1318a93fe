/*
 * Replaces the spinner's own dropdown with a SearchableDialog. On each touch it copies the
 * adapter's entries as strings into items and opens the dialog from the nearest FragmentActivity.
 * The dialog's selection listener maps the chosen string back to a position with indexOf.
 */
package com.valmebex.mobpay.widget

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatSpinner
import androidx.fragment.app.FragmentActivity

class SearchableSpinner @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatSpinner(ctx, attrs, defStyle), View.OnTouchListener {

    val items = ArrayList<String>()
    public val dialog = SearchableDialog()

    init {
        dialog.selectionListener = {
            this@SearchableSpinner.setSelection(items.indexOf(it))
        }
        setOnTouchListener(this)
    }

    /**
     * Walks down the ContextWrapper chain until it finds a FragmentActivity, or returns null.
     */
    private fun findActivity(context: Context): FragmentActivity? = when (context) {
        is FragmentActivity -> context
        is ContextWrapper -> findActivity(context.baseContext)
        else -> null
    }

    /**
     * This runs for every touch event, not only taps, and rebuilds items each time; the isShowing
     * check prevents repeated opens. Returning true consumes the event, so touch never opens the
     * spinner's own popup.
     */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        items.clear()
        for (i in 0 until adapter.count) {
            items.add(adapter.getItem(i).toString())
        }
        val activity = findActivity(context)
        if (activity != null && !dialog.isShowing()) {
            dialog.show(activity.supportFragmentManager, items)
        }
        return true
    }
}
