/*
 * Edits an existing shipping address or creates a new one, depending on the "id" extra. The
 * presenter receives the id and later calls showFields, which builds one FormTextFieldView per
 * form field. Saving validates these controllers before asking the presenter to save. A delete
 * menu item appears only in edit mode, and closeWithSuccess returns RESULT_OK to the caller.
 */
package com.valmebex.mobpay.activity.address

import android.app.AlertDialog
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import app.convert.longOrZero
import app.view.hide
import app.view.show
import com.valmebex.mobpay.R
import com.valmebex.mobpay.activity.BaseMvpActivity
import com.valmebex.mobpay.form.field.FieldView
import com.valmebex.mobpay.form.field.FormTextFieldView
import com.valmebex.mobpay.binding.ActivityAddressDetailsBinding
import com.valmebex.mobpay.model.FormField
import javax.inject.Inject

class AddressDetailsActivity : BaseMvpActivity<AddressView, AddressPresenter>(), AddressView {

    @Inject
    lateinit var presenterProvider: dagger.Lazy<AddressPresenter>

    private lateinit var binding: ActivityAddressDetailsBinding
    /**
     * Empty until showFields runs. With no controllers all() is true, so a save tap at that point
     * goes straight to saveAddress.
     */
    private var fieldControllers: List<FieldView<*, *>> = emptyList()
    private var editMode: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddressDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarContainer.toolbar)
        setupToolbar()

        // A missing extra reads as 0. Only a positive id selects edit mode, so 0 or a negative id
        // is treated as a new address.
        val id = intent.getLongExtra("id", 0).longOrZero()
        val isEditMode = id > 0
        if (isEditMode) {
            editMode = true
            setTitle(R.string.edit_address)
        } else {
            setTitle(R.string.new_address)
        }

        binding.buttonSave.setOnClickListener(::onSaveClicked)

        presenter.setAddressId(id)
    }

    private fun onSaveClicked(view: View) {
        hideKeyboard()
        // Every controller's validate runs first. Calling it inside all() would skip the fields
        // after the first invalid one, because all() short-circuits.
        fieldControllers.forEach { it.validate() }
        val allValid = fieldControllers.all { it.isValid() }
        if (allValid) {
            presenter.saveAddress()
        } else {
            // Focus goes to the first invalid field in form order.
            fieldControllers.firstOrNull { !it.isValid() }?.focusInput()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.address_delete, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.actionDelete -> showDeleteConfirm()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // editMode is fixed in onCreate, so the delete item stays hidden for new addresses.
        menu?.findItem(R.id.actionDelete)?.isVisible = editMode
        return super.onPrepareOptionsMenu(menu)
    }

    private fun showDeleteConfirm() {
        // The negative button has no listener and only dismisses the dialog; only the positive
        // button calls deleteAddress.
        AlertDialog.Builder(this)
            .setTitle(R.string.delete)
            .setMessage(R.string.confirm_delete)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.delete) { _, _ -> presenter.deleteAddress() }
            .show()
    }

    override fun hideSaveButton() {
        binding.buttonSave.hide()
    }

    override fun showSaveButton() {
        binding.buttonSave.show()
    }

    override val contentView: View
        get() = binding.recyclerView

    override fun injectDependencies() {
        app.presenterComponent.injectAddressDetailsActivity(this)
    }

    override fun createPresenter(): AddressPresenter {
        return presenterProvider.get()
    }

    override fun getProgressView(): View =
        binding.progressBar

    override fun createView(): AddressView =
        this

    override fun closeWithSuccess() {
        setResult(RESULT_OK)
        finish()
    }

    override fun showFields(fields: MutableList<FormField>) {
        val injector = app.presenterComponent
        // Each call replaces the previous controllers, and each new controller initializes itself
        // into fieldsContainer.
        this.fieldControllers = fields.map { field ->
            FormTextFieldView(injector).apply {
                initialize(field, binding.fieldsContainer)
            }
        }
    }
}
