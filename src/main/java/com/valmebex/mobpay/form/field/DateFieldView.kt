/*
 * Shows a date form field whose text input can't be typed into. A tap asks DatePresenter to open a
 * picker, and the chosen date comes back through updateDate and then setDisplayText.
 * FieldView.initialize sets the order: injection fills presenterProvider, bindViews binds the
 * layout, the presenter sets up the view, and then setupListeners attaches the click handler.
 */
package com.valmebex.mobpay.form.field

import android.app.DatePickerDialog
import app.view.hide
import app.view.setVisibleIf
import app.view.show
import com.valmebex.mobpay.R
import com.valmebex.mobpay.binding.FormFieldBinding
import com.valmebex.mobpay.component.ActivityComponent
import dagger.Lazy
import javax.inject.Inject

class DateFieldView(
    presenterComponent: ActivityComponent
) : FieldView<DateFieldContract, DatePresenter>(presenterComponent), DateFieldContract {

    override val layoutId: Int = R.layout.form_field_text

    /**
     * Filled by injectDateFieldView; createPresenter reads it, so injection must run before the
     * presenter is created.
     */
    @Inject
    lateinit var presenterProvider: Lazy<DatePresenter>

    override val viewContract: DateFieldContract get() = this

    override fun injectPresenter(presenterComponent: ActivityComponent) {
        presenterComponent.injectDateFieldView(this)
    }

    override fun createPresenter(): DatePresenter = presenterProvider.get()

    private lateinit var binding: FormFieldBinding

    override fun bindViews() {
        super.bindViews()
        binding = FormFieldBinding.bind(rootView)
    }

    override fun setTitle(title: String?) {
        binding.titleView.text = title
    }

    /**
     * Both views get the text so either one can be shown by setEditable.
     */
    override fun setDisplayText(text: String?) {
        binding.textInput.setText(text)
        binding.textView.text = text
    }

    override fun setNote(note: String?) {
        // A null or blank note hides the note view.
        binding.noteTextView.setVisibleIf((note ?: "").isNotBlank())
        binding.noteTextView.text = note
    }

    override fun focusInput() {
        binding.textInput.requestFocus()
    }

    /**
     * Editable shows the input and hides the plain text view; read-only does the reverse.
     */
    override fun setEditable(editable: Boolean) {
        binding.titleView.isEnabled = editable
        binding.textInput.setVisibleIf(editable)
        binding.textView.setVisibleIf(!editable)
    }

    override fun showError(message: String?) {
        binding.errorView.text =
            message ?: rootView.resources.getString(R.string.invalid_input_error)
        binding.errorView.show()
    }

    override fun onValid() {
        binding.errorView.text = null
        binding.errorView.hide()
    }

    override fun setupListeners() {
        super.setupListeners()
        binding.textInput.apply {
            // Touches don't give the field focus, so no keyboard opens and a tap reaches the click
            // listener instead.
            isFocusableInTouchMode = false
            setOnClickListener { presenter.openDatePicker() }
        }
    }

    /**
     * Month is zero-based as in Calendar, so March arrives as 2 and is passed to the dialog
     * unchanged.
     */
    override fun showDatePicker(year: Int, month: Int, day: Int) {
        DatePickerDialog(rootView.context, R.style.DatePickerDialogTheme, { _, selectedYear, selectedMonth, selectedDay ->
            presenter.updateDate(selectedYear, selectedMonth, selectedDay)
        }, year, month, day).show()
    }
}
