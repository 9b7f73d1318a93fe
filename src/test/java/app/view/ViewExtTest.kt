/*
 * Checks two view extensions: setVisibleIf makes a view GONE for a null flag, and bindTextChanged
 * passes on the whole current text after each edit.
 */
package app.view

import android.view.View
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ViewExtTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun visibilityFollowsNullableFlag() {
        val view = View(context)
        view.setVisibleIf(null)
        assertEquals(View.GONE, view.visibility)
        view.setVisibleIf(true)
        assertEquals(View.VISIBLE, view.visibility)
    }

    @Test
    fun textChangesReportWholeText() {
        val seen = mutableListOf<String>()
        val edit = EditText(context)
        edit.bindTextChanged { seen += it }
        edit.setText("010")
        // Appending 1 reports 0101, the full text, not only the inserted character.
        edit.append("1")
        assertEquals(listOf("010", "0101"), seen)
    }
}
