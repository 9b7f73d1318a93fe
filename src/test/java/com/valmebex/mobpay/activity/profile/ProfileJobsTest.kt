/*
 * Drives the profile, profile edit and address book screens under Robolectric for a signed-in
 * user, and reads what each screen shows through texts(). Each test calls startApp and signIn
 * first, so the screens load that user's data from the server. Screens opened with start build
 * their field rows asynchronously, so every step waits with waitUntil on a child count or on the
 * activity finishing before it touches views. Form fields are rows inside fieldsContainer, each
 * holding a textInput and an errorView, and are addressed by position. The address test runs add,
 * edit, pick and delete on one stored address, and carries its id from the pick result into the
 * delete screen.
 */
package com.valmebex.mobpay.activity.profile

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valmebex.mobpay.R
import com.valmebex.mobpay.AppTestSupport.signIn
import com.valmebex.mobpay.activity.Screens.next
import com.valmebex.mobpay.activity.Screens.start
import com.valmebex.mobpay.AppTestSupport.startApp
import com.valmebex.mobpay.activity.Screens.texts
import com.valmebex.mobpay.AppTestSupport.waitUntil
import com.valmebex.mobpay.activity.address.AddressBookActivity
import com.valmebex.mobpay.activity.address.AddressDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** Issue 10: profile, profile edit and address book. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {

    /**
     * The container whose child rows are the form's fields, one row per field.
     */
    private fun fields(activity: Activity) = activity.findViewById<ViewGroup>(R.id.fieldsContainer)

    /**
     * getChildAt returns null for a row that isn't built yet and the lookup then throws, so
     * callers wait on childCount before using this.
     */
    private fun input(activity: Activity, index: Int) = fields(activity).getChildAt(index).findViewById<EditText>(R.id.textInput)

    /**
     * Opens a fresh ProfileActivity and waits until at least one field row exists, because the
     * profile arrives asynchronously. It then collects every text under contentView.
     */
    private fun profileTexts(): List<String> {
        val profile = start<ProfileActivity>()
        waitUntil { profile.findViewById<ViewGroup>(R.id.fieldsContainer).childCount > 0 }
        return texts(profile.findViewById(R.id.contentView))
    }

    @Test
    fun theProfileShowsTheServersProfile() {
        // The values asserted below are the ones the server holds for this phone.
        startApp().also { signIn(it, "01012345678") }
        val shown = profileTexts()
        assertTrue(shown.containsAll(listOf("Aziz Karimov", "010-1234-5678", "aziz@example.com", "1990.01.02", "Male")))
    }

    @Test
    fun anEditIsSavedAndShownAgain() {
        startApp().also { signIn(it, "01055500010") }
        val edit = start<ProfileEditActivity>()
        // Waiting for all eight rows ensures the setText calls below reach built inputs and not a
        // half-built form.
        waitUntil { fields(edit).childCount == 8 }
        // The form: phone, full name, date of birth, nationality, address, email, gender, bank.
        input(edit, 1).setText("Lee Min")
        input(edit, 5).setText("lee@example.com")
        edit.findViewById<View>(R.id.buttonSave).performClick()
        // The activity finishing is the sign that the save succeeded. The new values are then read
        // from a freshly opened profile, so they come from what that screen loads and not from the
        // edit form's inputs.
        waitUntil { edit.isFinishing }

        assertTrue(profileTexts().containsAll(listOf("Lee Min", "lee@example.com")))
    }

    @Test
    fun anInvalidEmailIsRefused() {
        startApp().also { signIn(it, "01055500011") }
        val edit = start<ProfileEditActivity>()
        waitUntil { fields(edit).childCount == 8 }
        // "lee@" has no domain, so the email rule fails.
        input(edit, 5).setText("lee@")
        edit.findViewById<View>(R.id.buttonSave).performClick()
        waitUntil { true }

        // A refused save leaves the screen open and shows the rule's message under the email row,
        // index 5.
        assertFalse(edit.isFinishing)
        val error = fields(edit).getChildAt(5).findViewById<TextView>(R.id.errorView)
        assertTrue(error.isShown)
        assertEquals(edit.getString(R.string.invalid_email), error.text.toString())
    }

    @Test
    fun anAddressIsAddedEditedPickedAndDeleted() {
        startApp().also { signIn(it, "01055500012") }
        val bookController = Robolectric.buildActivity(AddressBookActivity::class.java).setup()
        val book = bookController.get()
        val list = book.findViewById<RecyclerView>(R.id.recyclerView)
        // With no addresses yet the book shows its empty view, and waiting for it ensures the
        // first load has finished before the add.
        waitUntil { book.findViewById<View>(R.id.noAddress).isShown }

        book.findViewById<View>(R.id.buttonAdd).performClick()
        val add = start<AddressDetailsActivity>(next(book, AddressDetailsActivity::class.java))
        waitUntil { fields(add).childCount == 4 }
        // Each field is named by its hint.
        assertTrue(texts(fields(add)).containsAll(listOf(R.string.address_title, R.string.address_recipient_name,
            R.string.phone_number, R.string.address).map { add.getString(it) }))
        // Values are typed into rows 0 to 3 by position. Row 0 holds the title that is later shown
        // in the list and then edited.
        listOf("Office", "Kim Ji", "010-2222-3333", "100 Teheran-ro, Gangnam-gu, Seoul").forEachIndexed { i, text ->
            input(add, i).setText(text)
        }
        add.findViewById<View>(R.id.buttonSave).performClick()
        waitUntil { add.isFinishing }

        // The book reloads when the details screen returns.
        shadowOf(book).receiveResult(Intent(book, AddressDetailsActivity::class.java), Activity.RESULT_OK, null)
        // One row after the reload means the saved address is listed.
        waitUntil { list.childCount == 1 }
        assertTrue(texts(list.getChildAt(0)).contains("Office"))

        // The wait below also checks that the stored title has loaded into row 0 before the test
        // overwrites it.
        list.getChildAt(0).performClick()
        val edit = start<AddressDetailsActivity>(next(book, AddressDetailsActivity::class.java))
        waitUntil { fields(edit).childCount == 4 && input(edit, 0).text.toString() == "Office" }
        input(edit, 0).setText("Work")
        edit.findViewById<View>(R.id.buttonSave).performClick()
        waitUntil { edit.isFinishing }

        // Opened with type "pick", a tap on a row shows a dialog. Its first item sets RESULT_OK
        // with the address's id and its address text as "title".
        val pick = start<AddressBookActivity>(Intent().putExtra("type", "pick"))
        val pickList = pick.findViewById<RecyclerView>(R.id.recyclerView)
        // The wait also checks for the renamed title, which proves the edit was saved before the
        // pick.
        waitUntil { pickList.childCount == 1 && texts(pickList.getChildAt(0)).contains("Work") }
        pickList.getChildAt(0).performClick()
        val menu = ShadowAlertDialog.getLatestAlertDialog()
        shadowOf(menu).clickOnItem(0)
        assertEquals(Activity.RESULT_OK, shadowOf(pick).resultCode)
        // The id from the pick result opens the details screen of the same address, this time to
        // delete it. A missing extra reads as 0.
        val id = shadowOf(pick).resultIntent.getLongExtra("id", 0)
        assertEquals("100 Teheran-ro, Gangnam-gu, Seoul", shadowOf(pick).resultIntent.getStringExtra("title"))

        val delete = start<AddressDetailsActivity>(Intent().putExtra("id", id))
        waitUntil { fields(delete).childCount == 4 }
        // Deletion is a menu action confirmed with the dialog's positive button, and the screen
        // finishes once it is done.
        shadowOf(delete).clickMenuItem(R.id.actionDelete)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { delete.isFinishing }
        // A fresh book that shows its empty view proves the address is gone from the stored list.
        val empty = start<AddressBookActivity>()
        waitUntil { empty.findViewById<View>(R.id.noAddress).isShown }
    }
}
