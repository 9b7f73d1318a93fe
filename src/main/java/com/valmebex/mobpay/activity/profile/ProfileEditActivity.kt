/*
 * Shows an editable profile form whose fields arrive from the presenter, and lets the user change
 * the avatar, phone number and address. onCreate builds the view and hands the intent to the
 * presenter, which calls back into the view methods here, such as showFormFields, showAvatarUrl
 * and setPhoneNumber. showFormFields turns each FormField into a field delegate and keeps some of
 * them by name, so later focus, scroll and picked-value calls can reach them. Picker fields start
 * other activities through launchers created with the activity, and the results go back to the
 * presenter or to the picker delegate. The avatar path goes from a storage permission check to
 * PickImageDialog, then presenter.loadAvatar, then setAvatarBitmap.
 */
package com.valmebex.mobpay.activity.profile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.convert.longOrZero
import app.image.loadResized
import app.navigation.hasPermission
import app.view.hide
import app.view.setHtmlText
import app.view.show
import com.valmebex.mobpay.R
import com.valmebex.mobpay.activity.BaseMvpActivity
import com.valmebex.mobpay.activity.address.AddressBookActivity
import com.valmebex.mobpay.activity.profile.change.ChangePhoneActivity
import com.valmebex.mobpay.binding.ProfileEditBinding
import com.valmebex.mobpay.form.field.DateFieldView
import com.valmebex.mobpay.form.field.FieldView
import com.valmebex.mobpay.form.field.FormPickerView
import com.valmebex.mobpay.form.field.FormTextFieldView
import com.valmebex.mobpay.form.field.SimpleFieldView
import com.valmebex.mobpay.form.field.SpinnerFieldView
import com.valmebex.mobpay.model.FieldType
import com.valmebex.mobpay.model.FormField
import com.valmebex.mobpay.util.MobpayUtils
import com.google.android.material.snackbar.Snackbar
import com.vansuita.pickimage.bean.PickResult
import com.vansuita.pickimage.bundle.PickSetup
import com.vansuita.pickimage.dialog.PickImageDialog
import java.math.BigDecimal
import javax.inject.Inject

/**
 * Acts as its own ProfileEditView (see createView), so presenter callbacks run on the overrides
 * below.
 */
class ProfileEditActivity : BaseMvpActivity<ProfileEditView, ProfileEditPresenter>(),
    ProfileEditView {

    /**
     * Wrapped in dagger.Lazy, so the presenter is only built when createPresenter calls get().
     */
    @Inject
    lateinit var presenterProvider: dagger.Lazy<ProfileEditPresenter>

    /**
     * Replaced as a whole by each showFormFields call, and the save button validates the whole
     * list.
     */
    private var fieldDelegates: List<FieldView<*, *>> = emptyList()
    /**
     * The named delegates stay null when the form has no field with that name, and the matching
     * show*Setup or set* call then does nothing.
     */
    private var nationalityFieldDelegate: SpinnerFieldView? = null
    private var bankFieldDelegate: SpinnerFieldView? = null
    private var fullNameFieldDelegate: FormTextFieldView? = null
    private var phoneFieldDelegate: FormPickerView? = null
    /**
     * Set by pickActionHandler when the address book is launched, so onAddressPicked writes into
     * the picker that started it.
     */
    private var addressFieldDelegate: FormPickerView? = null

    private lateinit var binding: ProfileEditBinding
    private lateinit var permissionSnackBar: Snackbar
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
    /**
     * Registered as a property initializer, so registration happens before the activity starts, as
     * the Activity Result API requires.
     */
    private val refreshPhoneLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ::onPhoneRefreshResult,
    )
    private val addressBookLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ::onAddressPicked,
    )
    /**
     * Given to every FormPickerView; any action other than "phone" or "addressBook" is ignored,
     * and the phone action does not use the delegate because its result reloads the number through
     * the presenter.
     */
    private val pickActionHandler = { pickAction: String, delegate: FormPickerView ->
        if (pickAction == "phone") {
            val intent = Intent(this, ChangePhoneActivity::class.java)
            refreshPhoneLauncher.launch(intent)
        } else if (pickAction == "addressBook") {
            this.addressFieldDelegate = delegate

            val addressBookIntent = Intent(this, AddressBookActivity::class.java)
            addressBookIntent.putExtra("type", "pick")

            addressBookLauncher.launch(addressBookIntent)
        }
    }

    override fun injectDependencies() {
        app.presenterComponent.injectProfileEditActivity(this)
    }

    override fun createPresenter(): ProfileEditPresenter =
        presenterProvider.get()

    override fun createView(): ProfileEditView = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is assigned before presenter.handleIntent, because view callbacks that the
        // presenter triggers read it.
        binding = ProfileEditBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbarContainer.toolbar)
        setTitle(R.string.edit_profile)
        setupToolbar()

        binding.profileImageView.setOnClickListener {
            openImagePicker()
        }

        binding.buttonSave.setOnClickListener {
            // Every field is validated before any is checked, so the check sees each field's
            // fresh result.
            for (fieldDelegate in fieldDelegates) {
                fieldDelegate.validate()
            }

            if (fieldDelegates.all { it.isValid() }) {
                presenter.saveProfile()
            }
        }

        presenter.handleIntent(intent)
        permissionSnackBar = Snackbar.make(
            binding.buttonSave,
            R.string.storage_permission_unavailable,
            Snackbar.LENGTH_LONG,
        )
        // Registered in onCreate, which is still before the activity is started.
        requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            ::onPermissionResult,
        )
    }

    override fun showAvatarUrl(avatarUrl: String?) {
        // Null, empty and whitespace-only URLs all show the placeholder drawable.
        if (avatarUrl.isNullOrBlank()) {
            binding.profileImageView.setImageResource(R.drawable.profile_image_placeholder)
        } else {
            binding.profileImageView.loadResized(avatarUrl)
        }
    }

    /**
     * Runs once the user answers the permission request; a grant re-enters openImagePicker, so the
     * dialog opens right away.
     */
    private fun onPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            openImagePicker()
        } else {
            // The isShown check stops repeated denials from showing the snackbar again while it is
            // still on screen.
            if (!permissionSnackBar.isShown) {
                permissionSnackBar.show()
            }
        }
    }

    private fun openImagePicker() {
        // Without the permission, the picker does not open here; the request's result decides
        // whether it opens later.
        if (!hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            return
        }

        val config = PickSetup().apply {
            setMaxSize(1080)
            setTitle(getString(R.string.picker_choose))
            setCameraButtonText(getString(R.string.picker_camera))
            setGalleryButtonText(getString(R.string.picker_gallery))
            setCancelText(getString(R.string.cancel))
            setProgressText(getString(R.string.picker_loading))
        }

        PickImageDialog.build(config)
            .setOnPickResult(::onImagePicked)
            .show(supportFragmentManager)
    }

    /**
     * A null result does nothing, and an error with no message shows an empty toast.
     */
    private fun onImagePicked(result: PickResult?) {
        if (result == null) {
            return
        }

        val error = result.error
        if (error != null) {
            showToastMessage(error.message ?: "")
        } else {
            val uri = result.uri
            // Both uri and bitmap must be non-null, but only the uri is passed on.
            if (uri != null && result.bitmap != null) {
                presenter.loadAvatar(uri)
            }
        }
    }

    override fun setAvatarBitmap(bitmap: Bitmap) {
        binding.profileImageView.setImageBitmap(bitmap)
    }

    override fun hideSaveButton() {
        binding.buttonSave.hide()
    }

    /**
     * Each field keeps its position in the list. hidden == true gives a SimpleFieldView whatever
     * the type; otherwise the type chooses the view, and any type other than OPTION, DATE or
     * PICKER becomes a text field. For example, {type OPTION, name "bank"} becomes a
     * SpinnerFieldView stored as bankFieldDelegate, and {type PICKER, name "phone"} becomes a
     * FormPickerView stored as phoneFieldDelegate.
     */
    override fun showFormFields(fields: List<FormField>) {
        val component = app.presenterComponent
        this.fieldDelegates = fields
            .map {
                if (it.hidden == true) {
                    SimpleFieldView(component)
                } else {
                    when (it.type) {
                        FieldType.OPTION -> {
                            SpinnerFieldView(component).also { spinnerFieldView ->
                                when (it.name) {
                                    "nationality" -> {
                                        nationalityFieldDelegate = spinnerFieldView
                                    }

                                    "bank" -> {
                                        bankFieldDelegate = spinnerFieldView
                                    }
                                }
                                if (it.name == "bank") {
                                    bankFieldDelegate = spinnerFieldView
                                }
                            }
                        }

                        FieldType.DATE -> {
                            DateFieldView(component)
                        }

                        FieldType.PICKER -> {
                            FormPickerView(component, pickActionHandler).also { pickerView ->
                                when (it.name) {
                                    "phone" -> {
                                        phoneFieldDelegate = pickerView
                                    }
                                }
                            }
                        }

                        else -> {
                            // Of the text fields, only the one named "fullName" is kept for
                            // showNameSetup.
                            FormTextFieldView(component).also { textFieldView ->
                                if (it.name == "fullName") {
                                    fullNameFieldDelegate = textFieldView
                                }
                            }
                        }
                    }
                }.also { fieldView ->
                    fieldView.initialize(it, binding.fieldsContainer)
                }
            }
    }

    override fun showNationalitySetup() {
        val delegate = nationalityFieldDelegate
        if (delegate != null) {
            scrollToFieldDelayed(delegate)
        }
    }

    /**
     * Waits 250 ms before it focuses the name input and scrolls to its bottom edge; if the
     * delegate has no view yet, nothing happens.
     */
    override fun showNameSetup() {
        val delegate = fullNameFieldDelegate
        if (delegate != null) {
            val nameInput = delegate.getView()
            if (nameInput != null) {
                nameInput.postDelayed({
                    nameInput.requestFocus()
                    binding.scrollView.smoothScrollTo(0, nameInput.bottom)
                }, 250L)
            }
        }
    }

    /**
     * Shared by the nationality and bank setups. After 250 ms it focuses the input, scrolls so the
     * field's bottom is visible, then asks the spinner to open.
     */
    private fun scrollToFieldDelayed(fieldDelegate: SpinnerFieldView) {
        val fieldInput = fieldDelegate.getView()
        fieldInput.postDelayed({
            fieldDelegate.focusInput()
            binding.scrollView.smoothScrollTo(0, fieldInput.bottom)

            fieldDelegate.openSpinnerDelayed()
        }, 250L)
    }

    override fun showBankSetup() {
        val delegate = bankFieldDelegate
        if (delegate != null) {
            scrollToFieldDelayed(delegate)
        }
    }

    override fun showSaveButton() {
        binding.buttonSave.show()
    }

    override fun saveSuccess() {
        finish()
    }

    override val contentView: View
        get() = binding.contentView

    /**
     * The result code is not checked, so the phone number is reloaded even when
     * ChangePhoneActivity is cancelled.
     */
    private fun onPhoneRefreshResult(result: ActivityResult) {
        presenter.loadPhoneNumber()
    }

    override fun setPhoneNumber(phone: String) {
        // The number is passed both as the picked value and as its display text.
        phoneFieldDelegate?.setPickedValue(phone, phone)
    }

    override fun clearFields() {
        // Only the views in the container are removed; fieldDelegates keeps its list until
        // showFormFields replaces it.
        binding.fieldsContainer.removeAllViews()
    }

    /**
     * Only RESULT_OK is handled. A missing "id" extra becomes 0 through the getLongExtra default,
     * and the title may be null. For example, id 42 with title "Home" gives setPickedValue("42",
     * "Home").
     */
    private fun onAddressPicked(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val addressId = result.data?.getLongExtra("id", 0L).longOrZero()
            val addressTitle = result.data?.getStringExtra("title")
            addressFieldDelegate?.setPickedValue(addressId.toString(), addressTitle)
        }
    }

    override fun getProgressView(): View =
        binding.progressBar

    override fun getRefreshButtonView(): View =
        binding.buttonRefresh

    /**
     * Hides the action bar and avatar area and shows the bonus tip instead. Every
     * "{{bonus_amount}}" placeholder in the string resource is replaced with the formatted amount,
     * and the result is rendered as HTML.
     */
    override fun showBonusAmount(amount: BigDecimal) {
        supportActionBar?.hide()

        binding.profileImageContainer.hide()
        binding.bonusTipViewContainer.show()

        val sourceText = getString(R.string.profile_bonus_tip)
        val bonusTip = sourceText.replace(
            "{{bonus_amount}}",
            MobpayUtils.formatCurrency(amount)
        )
        binding.bonusTipView.setHtmlText(bonusTip)

    }
}
