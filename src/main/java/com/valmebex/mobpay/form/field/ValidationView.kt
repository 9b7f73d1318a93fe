package com.valmebex.mobpay.form.field

import app.mvp.BaseView

interface ValidationView : BaseView {

    fun setEditable(editable: Boolean)

    /**
     * FieldValidator.validate calls this only after every rule passes or the field is hidden.
     */
    fun onValid()

    /**
     * Displays specific error message by certain field
     */
    fun showError(message: String?)

}
