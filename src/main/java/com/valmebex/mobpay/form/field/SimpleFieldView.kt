/*
 * A form field with no visible behaviour. Its error, valid and editable callbacks do nothing, and
 * its validator marks the field valid without any checks. layoutRes and inflateView are never
 * changed here, so layoutId is always 0 and isInflateView is always false.
 */
package com.valmebex.mobpay.form.field

import com.valmebex.mobpay.component.ActivityComponent

class SimpleFieldView(
    presenterComponent: ActivityComponent
) : FieldView<ValidationView, FieldValidator<ValidationView>>(presenterComponent), ValidationView {

    private var layoutRes = 0
    private var inflateView = false

    override fun showError(message: String?) {}

    override fun onValid() {}

    override fun setEditable(editable: Boolean) {}

    override val viewContract: ValidationView
        get() = this

    override val layoutId: Int
        get() = layoutRes

    override val isInflateView: Boolean
        get() = inflateView

    override fun injectPresenter(presenterComponent: ActivityComponent) {
    }

    override fun createPresenter(): FieldValidator<ValidationView> {
        return object : FieldValidator<ValidationView>() {
            override fun setUp() {}

            override fun validate() {
                field.valid = true
            }
        }
    }

}
