/*
 * Binds the check box, note line and error line of form_field_boolean to an OrderModel presenter,
 * which drives it through the FormFieldView calls. Injection fills presenterProvider, and
 * createPresenter takes the presenter from it. bindViews must have run before setupListeners or
 * any setter, since the lateinit views are assigned only there.
 */
package com.valmebex.mobpay.form.field

import android.widget.CheckBox
import android.widget.TextView
import app.view.hide
import app.view.setVisibleIf
import app.view.show
import com.valmebex.mobpay.R
import com.valmebex.mobpay.component.ActivityComponent
import dagger.Lazy

/**
 * Field view of a BOOLEAN form field: one check box.
 */
class AddressModel(presenterComponent: ActivityComponent) :
    FieldView<FormFieldView, OrderModel>(presenterComponent), FormFieldView {

    /**
     * Set by AddressModelInjector; the OrderModel is only built when createPresenter calls get().
     */
    lateinit var presenterProvider: Lazy<OrderModel>

    private lateinit var checkBox: CheckBox
    private lateinit var noteTextView: TextView
    private lateinit var errorView: TextView

    override val layoutId = R.layout.form_field_boolean

    override val viewContract: FormFieldView
        get() = this

    override fun injectPresenter(presenterComponent: ActivityComponent) {
        presenterComponent.injectAddressModel(this)
    }

    override fun createPresenter(): OrderModel = presenterProvider.get()

    override fun bindViews() {
        checkBox = rootView.findViewById(R.id.checkBox)
        noteTextView = rootView.findViewById(R.id.noteTextView)
        errorView = rootView.findViewById(R.id.errorView)
    }

    override fun setupListeners() {
        // Each change of state goes to the presenter, including one caused by setDisplayText.
        checkBox.setOnCheckedChangeListener { _, isChecked -> presenter.onCheckedChanged(isChecked) }
    }

    override fun setDisplayText(text: String?) {
        // Only the exact text "true" ticks the box; null, "false" or the empty value OrderModel
        // keeps for an unticked box leave it unticked.
        checkBox.isChecked = text == "true"
    }

    /**
     * A check box has nothing to clear, so the call is ignored.
     */
    override fun setClearVisible(visible: Boolean) {}

    override fun setLabel(label: String?) {
        checkBox.text = label
    }

    override fun setNote(note: String?) {
        // Hidden for a null, empty or whitespace-only note.
        noteTextView.setVisibleIf(!note.isNullOrBlank())
        noteTextView.text = note
    }

    override fun setEditable(editable: Boolean) {
        checkBox.isEnabled = editable
    }

    override fun showError(message: String?) {
        // A null message falls back to the generic invalid_input_error text.
        errorView.text = message ?: rootView.resources.getString(R.string.invalid_input_error)
        errorView.show()
    }

    override fun onValid() {
        errorView.text = null
        errorView.hide()
    }

    override fun focusInput() {
        checkBox.requestFocus()
    }
}
