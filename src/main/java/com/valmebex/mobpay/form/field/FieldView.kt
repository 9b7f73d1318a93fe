/*
 * Base for one form field's view: initialize injects, inflates and binds the layout, creates a
 * presenter, attaches it to the view contract and field, runs setUp, then installs listeners. An
 * optional nested subFieldsController holds child fields. Validation, field collection and release
 * each handle the field itself first and then pass into that controller.
 */
package com.valmebex.mobpay.form.field

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valmebex.mobpay.component.ActivityComponent
import com.valmebex.mobpay.model.FormField

abstract class FieldView<V : ValidationView, out P : FieldValidator<V>>(
    private val presenterComponent: ActivityComponent
) {
    internal lateinit var presenter: @UnsafeVariance P
    protected lateinit var rootView: View
    protected lateinit var field: FormField

    protected var controller: FormController? = null
        private set
    protected var subFieldsController: FormController? = null

    protected open val isInflateView: Boolean = true

    fun getView() = rootView

    open fun bindViews() {}

    /**
     * A valid value of null or false counts as invalid; with no sub-controller, only the field
     * itself decides.
     */
    fun isValid(): Boolean {
        return field.valid == true &&
                subFieldsController.let { it == null || it.allFieldsValid() }
    }

    fun attachToRoot(root: FormController) {
        controller = root
    }

    abstract val layoutId: Int

    abstract val viewContract: V

    abstract fun createPresenter(): P

    abstract fun injectPresenter(presenterComponent: ActivityComponent)

    open fun setupListeners() {}

    open fun focusInput() {}

    open fun initialize(formField: FormField, parent: ViewGroup) {
        // Runs first because subclasses build the presenter from injected members.
        injectPresenter(presenterComponent)
        field = formField

        if (isInflateView) {
            rootView = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
            bindViews()
            parent.addView(rootView)
        }

        // Assigned before setUp runs, so listeners that setUp triggers at once can reach it.
        presenter = createPresenter()
        presenter.apply {
            attachView(viewContract)
            bindField(formField)
            setUp()
        }
        setupListeners()
    }

    fun collectFields(): List<FormField> = mutableListOf<FormField>().apply {
        // The field's own simplified entry comes first, followed by the sub-controller's fields.
        this += field.simplify()
        addAll(subFieldsController?.getFormFields() ?: listOf())
    }

    fun validate() {
        presenter.validate()
        subFieldsController?.validateFields()
    }

    fun release() {
        presenter.onDestroy()
        subFieldsController?.releaseFields()
    }
}
