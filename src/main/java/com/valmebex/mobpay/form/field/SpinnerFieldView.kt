/*
 * Renders a single-choice field as a Spinner, using the searchable layout when the form field asks
 * for it. setOptions puts a placeholder entry first and forwards every selection, whether by the
 * user or by the code, to presenter.selectOption. The chosen option's sub fields are laid out by a
 * child FormController created in setupListeners.
 */
package com.valmebex.mobpay.form.field

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import com.valmebex.mobpay.R
import com.valmebex.mobpay.component.ActivityComponent
import com.valmebex.mobpay.model.FormField
import com.valmebex.mobpay.model.FormOption
import com.valmebex.mobpay.model.SpinnerWrapper
import com.valmebex.mobpay.widget.SearchableSpinner
import app.convert.isTrue
import app.view.hide
import app.view.show
import app.view.setVisibleIf
import dagger.Lazy

class SpinnerFieldView(private val component: ActivityComponent) :
    FieldView<OptionsFieldView, SpinnerFieldPresenter>(component), OptionsFieldView {

    override fun setEditable(editable: Boolean) {
        optionsSpinner.isEnabled = editable
    }

    /**
     * Filled by injectSpinnerFieldView in injectPresenter. createPresenter calls get() on it, so
     * injection must happen first.
     */
    lateinit var presenterProvider: Lazy<SpinnerFieldPresenter>

    private var searchable = false

    private lateinit var optionsSpinner: Spinner

    private lateinit var optionErrorView: TextView

    override fun showError(message: String?) {
        // A null message falls back to the generic invalid-input text.
        optionErrorView.text = message ?: rootView.resources.getString(R.string.invalid_input_error)
        optionErrorView.show()
    }

    override fun bindViews() {
        optionsSpinner = rootView.findViewById(R.id.optionsSpinner)
        optionErrorView = rootView.findViewById(R.id.optionErrorView)
    }

    override fun focusInput() {
        optionsSpinner.requestFocus()
    }

    override fun showSubFields(fields: List<FormField>) {
        // Does nothing until setupListeners has created subFieldsController.
        subFieldsController?.setupFields(
            fieldsContainer = rootView.findViewById(R.id.subFieldsContainer),
            fields = fields
        )
    }

    override fun onValid() {
        optionErrorView.text = null
        optionErrorView.hide()
    }

    override fun setOptions(options: List<FormOption>, option: FormOption?) {
        // Position 0 holds a placeholder labelled with R.string.select, so each real option sits
        // one place later than it does in options. For example, options[1] ends up at spinner
        // position 2.
        val allOptions = mutableListOf(
            FormOption(
                label = rootView.context.getString(R.string.select)
            )
        )
        allOptions.addAll(options)
        optionsSpinner.adapter =
            ArrayAdapter(
                rootView.context,
                android.R.layout.simple_spinner_item,
                allOptions.map {
                    object : SpinnerWrapper<FormOption>(it) {
                        override fun getStringValue(item: FormOption) = item.label.orEmpty()
                    }
                }
            ).apply {
                setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            }
        optionsSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // This also fires for the placeholder, which passes that label-only option to the
                // presenter.
                presenter.selectOption(allOptions[position])
            }
        }
        // indexOf returns -1 for a null or unmatched option. coerceAtLeast raises that to 0, so
        // the placeholder is selected.
        val currentPosition = allOptions.indexOf(option).coerceAtLeast(0)
        optionsSpinner.setSelection(currentPosition)
    }

    override fun setTitle(title: String?) {
        rootView.findViewById<TextView>(R.id.titleView).text = title
    }

    override fun setNote(note: String?) {
        rootView.findViewById<TextView>(R.id.noteTextView).apply {
            // The view is hidden when the note is null, empty or only whitespace.
            setVisibleIf((note ?: "").isNotBlank())
            text = note
        }
    }

    override fun injectPresenter(presenterComponent: ActivityComponent) {
        presenterComponent.injectSpinnerFieldView(this)
    }

    override fun createPresenter(): SpinnerFieldPresenter {
        return presenterProvider.get()
    }

    override fun initialize(formField: FormField, parent: ViewGroup) {
        // Set before super.initialize, so any read of layoutId from then on returns the matching
        // layout.
        searchable = formField.isOptionsSearchable.isTrue()
        super.initialize(formField, parent)
    }

    override fun setupListeners() {
        super.setupListeners()
        subFieldsController = FormController(component)
        subFieldsController?.parent = controller
    }

    override val layoutId: Int get() {
        return if (searchable) {
            R.layout.form_field_options_searchable
        } else {
            R.layout.form_field_options
        }
    }

    override val viewContract: OptionsFieldView
        get() = this

    fun openSpinnerDelayed() {
        // Posted to the root view with a 250 ms delay, so the spinner opens on a later main-thread
        // turn, not during the caller.
        rootView.postDelayed({
            openSpinner(this)
        }, 250)
    }

    private fun openSpinner(spinnerField: SpinnerFieldView) {
        spinnerField.optionsSpinner.apply {
            // A SearchableSpinner is opened with a synthetic ACTION_UP event at 0,0. Any other
            // spinner is opened with performClick.
            if (this is SearchableSpinner) {
                dispatchTouchEvent(
                    MotionEvent.obtain(
                        0L,
                        0L,
                        MotionEvent.ACTION_UP,
                        0f,
                        0f,
                        0
                    )
                )
            } else {
                performClick()
            }
        }
    }

}
