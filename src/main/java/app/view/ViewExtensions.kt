/*
 * Kotlin extension helpers for Android views. They cover visibility shortcuts, layout inflation
 * and child listing, text-change callbacks, resource colors, underlined or struck-through text,
 * and HTML text with clickable links.
 */
package app.view

import android.graphics.Paint
import android.os.Build
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat

fun EditText.bindTextChanged(action: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        // Only the text after the change is reported, and a null Editable becomes an empty string.
        override fun afterTextChanged(editable: Editable?) = action(editable?.toString() ?: "")
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
}

/**
 * Returns the children in index order as a new list, which is empty for a group with no children.
 */
fun ViewGroup.getChildViews() = (0 until childCount).map { getChildAt(it) }

fun View.getColorCompat(@ColorRes colorRes: Int) = ContextCompat.getColor(context, colorRes)

/**
 * GONE takes the view out of layout, while makeInvisible keeps its space.
 */
fun View.hide() {
    visibility = View.GONE
}

/**
 * Inflates with this group as the parent so the layout's params apply, but by default does not
 * attach it, as RecyclerView rows require.
 */
fun ViewGroup.inflateLayout(@LayoutRes layout: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layout, this, attachToRoot)

fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

fun TextView.setHtmlText(html: String?) {
    if (html == null) {
        this.text = null
        return
    }
    // Releases before N lack the flags overload; compact mode separates block elements with a
    // single line break.
    text = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
        Html.fromHtml(html)
    } else {
        Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
    }
    // LinkMovementMethod makes the links in the parsed HTML respond to taps.
    movementMethod = LinkMovementMethod.getInstance()
}

fun TextView.strikeThrough() {
    // The flag is ORed in and never cleared here, so a reused TextView stays struck through until
    // its flags are reset.
    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
}

/**
 * A null receiver does nothing.
 */
fun TextView?.setTextColorRes(@ColorRes colorRes: Int) {
    if (this != null) {
        setTextColor(getColorCompat(colorRes))
    }
}

fun TextView.underline() {
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}

fun View.setVisibleIf(visible: Boolean?) {
    // Null counts as false and hides the view with GONE.
    visibility = if (visible == true) View.VISIBLE else View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}
