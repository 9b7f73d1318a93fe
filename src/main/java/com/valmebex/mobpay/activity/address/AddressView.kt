/*
 * Callbacks AddressPresenter uses to show the form, close the screen, and toggle the save button.
 */
package com.valmebex.mobpay.activity.address

import com.valmebex.mobpay.activity.ProgressAwareView
import com.valmebex.mobpay.model.FormField

interface AddressView : ProgressAwareView {

    fun showFields(fields: MutableList<FormField>)

    fun closeWithSuccess()

    fun hideSaveButton()

    fun showSaveButton()

}
