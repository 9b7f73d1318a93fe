/*
 * Runs the phone dial pad screen: number entry through on-screen keys, picking a number from
 * contacts, choosing a country and placing the call. Digit keys and contact picks both append to
 * one input field, whose text is formatted by a mask that is replaced whenever the presenter calls
 * showPhonePattern. Calls and contact reads go through runtime permission launchers, and a granted
 * result re-runs the same step (placeCall or pickContact). onCreate wires every listener and
 * checks login, then asks the presenter for countries, which come back through showCountries,
 * showFlag and showPhonePattern.
 */
package com.valmebex.mobpay.activity.dialpad

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.widget.Button
import com.redmadrobot.inputmask.MaskedTextChangedListener
import app.image.loadResized
import app.navigation.hasPermission
import app.navigation.startActivity
import app.view.underline
import com.valmebex.mobpay.R
import com.valmebex.mobpay.activity.BaseMvpActivity
import com.valmebex.mobpay.activity.history.CallHistoryActivity
import com.valmebex.mobpay.activity.payment.PaymentServiceActivity
import com.valmebex.mobpay.binding.ActivityDialPadBinding
import com.valmebex.mobpay.binding.DialogCountryListBinding
import com.valmebex.mobpay.model.Country
import com.valmebex.mobpay.util.IntentHelper
import com.valmebex.mobpay.util.PhoneNumberFormatter
import com.valmebex.mobpay.util.VibrationHelper
import javax.inject.Inject

class DialPadActivity : BaseMvpActivity<DialerView, DialerPresenter>(), DialerView {

    companion object {
        const val DIAL_PAD_ID = 1046L
    }

    /**
     * Lazy provider, so the presenter is only built when createPresenter calls get(), after
     * injectDependencies has filled this field.
     */
    @Inject
    lateinit var presenterProvider: dagger.Lazy<DialerPresenter>

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity is started; only an OK result with data is read as a contact.
     */
    private val pickContactLauncher = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            loadContactNumber(result.data)
        }
    }

    /**
     * On grant, placeCall re-reads the input at that moment, so the number dialled is whatever the
     * field holds when the user answers the prompt.
     */
    private val callPermissionLauncher = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) placeCall()
    }

    /**
     * Launched only after a contact query throws SecurityException; on grant the picker opens
     * again rather than retrying the query.
     */
    private val contactPermissionLauncher = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) pickContact()
    }

    private lateinit var binding: ActivityDialPadBinding
    /**
     * Null until the first showPhonePattern; holds the current mask so it can be detached before a
     * new one is attached.
     */
    private var inputWatcher: MaskedTextChangedListener? = null

    /**
     * Digits append their button label to the input so the mask listener formats each character as
     * it arrives; contact and history keys navigate instead, and any other id is ignored.
     */
    private val keyClickListener = View.OnClickListener { view ->
        when (view.id) {
            R.id.buttonKey0, R.id.buttonKey1, R.id.buttonKey2, R.id.buttonKey3, R.id.buttonKey4, R.id.buttonKey5, R.id.buttonKey6, R.id.buttonKey7, R.id.buttonKey8, R.id.buttonKey9 -> {
                binding.inputView.append((view as Button).text)
                VibrationHelper.getInstance().vibrate(this, 5)
            }
            R.id.buttonKeyContact -> pickContact()
            R.id.buttonKeyHistory -> startActivity(Intent(this, CallHistoryActivity::class.java))
        }
    }

    override fun injectDependencies() {
        app.presenterComponent.injectDialPadActivity(this)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Any touch-down anywhere hides the keyboard, before child views get the event.
        if (event.action == MotionEvent.ACTION_DOWN) hideKeyboard()
        return super.dispatchTouchEvent(event)
    }

    override fun createPresenter(): DialerPresenter = presenterProvider.get()

    override fun createView(): DialerView = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDialPadBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.keypad.buttonKey1.setOnClickListener(keyClickListener)
        binding.keypad.buttonKey2.setOnClickListener(keyClickListener)
        binding.keypad.buttonKey3.setOnClickListener(keyClickListener)
        binding.keypad.buttonKey4.setOnClickListener(keyClickListener)
        binding.keypad.buttonKey5.setOnClickListener(keyClickListener)
        binding.keypad.buttonKey6.setOnClickListener(keyClickListener)
        binding.keypad.buttonKey7.setOnClickListener(keyClickListener)
        binding.keypad.buttonKey8.setOnClickListener(keyClickListener)
        binding.keypad.buttonKey9.setOnClickListener(keyClickListener)
        binding.keypad.buttonKey0.setOnClickListener(keyClickListener)
        binding.keypad.buttonKeyContact.setOnClickListener(keyClickListener)
        binding.keypad.buttonKeyHistory.setOnClickListener(keyClickListener)

        binding.rates.underline()
        binding.rates.setOnClickListener(::openRates)

        binding.recharge.underline()
        binding.recharge.setOnClickListener(::openRecharge)

        // A tap removes one character and a long press clears the whole field.
        binding.deleteButton.setOnClickListener(::deleteLastDigit)
        binding.deleteButton.setOnLongClickListener(::clearInputOnLongClick)
        binding.callButton.setOnClickListener(::onCallButtonClick)

        // Runs before loading countries, so the login check happens on every creation of the
        // screen.
        requireLogin()
        presenter.loadCountries()
    }

    private fun openRates(ignored: View) = startActivity(Intent(this, RatesListActivity::class.java))

    private fun openRecharge(ignored: View) {
        startActivity(PaymentServiceActivity::class) {
            putExtra("id", DIAL_PAD_ID)
        }
    }

    /**
     * Deletes from the last non-blank character to the end, so any trailing mask spaces go with
     * the digit: "12 " has a trimmed length of 2, delete(1, 3) leaves "1". The cursor is then
     * moved to the end.
     */
    private fun deleteLastDigit(ignored: View) {
        if (binding.inputView.text.isNotEmpty()) {
            VibrationHelper.getInstance().vibrate(this, 5)
            binding.inputView.run {
                text = text.delete(text.trim().length - 1, text.length)
                setSelection(text.length)
            }
        }
    }

    private fun clearInputOnLongClick(ignored: View): Boolean {
        if (binding.inputView.text.isNotEmpty()) {
            VibrationHelper.getInstance().vibrate(this, 5)
            binding.inputView.text = null
        }
        // Returning true consumes the long press so a normal click does not also fire and delete a
        // second time.
        return true
    }

    private fun onCallButtonClick(ignored: View) {
        placeCall()
    }

    /**
     * Asks for the phone-number kind of contact so the returned URI points at a row with a
     * Phone.NUMBER column.
     */
    private fun pickContact() {
        try {
            val pickIntent = Intent(Intent.ACTION_PICK, Uri.parse("content://contacts")).apply {
                type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
            }
            pickContactLauncher.launch(pickIntent)
        } catch (e: ActivityNotFoundException) {
            // no contact app available
        }
    }

    /**
     * Blank or whitespace-only input does nothing; the same local-country flag is passed to the
     * presenter and to the number builder so both agree on the format.
     */
    private fun placeCall() {
        val number = binding.inputView.text.toString().trim()
        if (number.isEmpty()) return

        if (hasPermission(Manifest.permission.CALL_PHONE)) {
            val isLocal = presenter.isLocalCountry
            presenter.dial(number, isLocal)
            IntentHelper.call(this, PhoneNumberFormatter.buildDialNumber(number, use050 = isLocal))
        } else {
            callPermissionLauncher.launch(Manifest.permission.CALL_PHONE)
        }
    }

    /**
     * Non-digits are stripped, the field is cleared, and a leading dial prefix is skipped. For
     * example, prefix "44" and number "4412" start at index 2 and append "1" then "2".
     */
    private fun loadContactNumber(intent: Intent?) {
        intent?.data?.let { clickedContactUri ->
            var cursor: Cursor? = null
            try {
                cursor = contentResolver.query(
                    clickedContactUri,
                    arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER),
                    null,
                    null,
                    null
                )
                if (cursor != null && cursor.moveToFirst()) {
                    val numberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                    val number = PhoneNumberFormatter.stripNonDigits(cursor.getString(numberIndex))
                    binding.inputView.text = null
                    val prefix = presenter.dialPrefix
                    // Skip the dial prefix and append the remaining characters one by one
                    var index = if (number.startsWith(prefix)) prefix.length else 0
                    while (index < number.length) {
                        // Arguments are evaluated left to right, so this appends the range (index,
                        // index + 1) and advances index; one character per call lets the mask
                        // react to each.
                        binding.inputView.append(number, index, ++index)
                    }
                }
            } catch (e: SecurityException) {
                contactPermissionLauncher.launch(Manifest.permission.READ_CONTACTS)
            } finally {
                // Runs on success, on empty results and after a permission failure, so the cursor
                // is closed in all cases.
                cursor?.close()
            }
        }
    }

    override fun showFlag(flag: String) = binding.countryFlag.loadResized(flag)

    /**
     * A new dialog is built for each country list and the country button's listener is replaced,
     * so only the latest list is shown.
     */
    override fun showCountries(countryList: List<Country>) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val contentBinding = DialogCountryListBinding.inflate(layoutInflater)
        dialog.setContentView(contentBinding.root)
        contentBinding.countryListView.adapter = CountryAdapter(this, countryList)
        contentBinding.countryListView.setOnItemClickListener { _, _, position, _ ->
            if (dialog.isShowing) dialog.dismiss()
            // Clears the input before the presenter learns the new country, so digits typed under
            // the old pattern are not kept.
            binding.inputView.text.clear()
            presenter.selectCountry(countryList[position])
        }
        binding.countryButton.setOnClickListener {
            if (!dialog.isShowing) dialog.show()
        }
    }

    override fun showPhonePattern(pattern: String, prefix: String) {
        // The old watcher is detached first so clearing the text does not pass through the
        // previous mask.
        binding.inputView.removeTextChangedListener(inputWatcher)
        binding.inputView.onFocusChangeListener = null
        binding.inputView.text.clear()
        inputWatcher = MaskedTextChangedListener(pattern, true, binding.inputView, null, null)
        binding.inputView.hint = prefix
        binding.inputView.addTextChangedListener(inputWatcher)
        // The same listener serves as text watcher and focus listener, both attached only after
        // the field is cleared and the hint is set.
        binding.inputView.onFocusChangeListener = inputWatcher
    }

}
