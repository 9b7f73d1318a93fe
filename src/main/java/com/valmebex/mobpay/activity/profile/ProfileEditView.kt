/*
 * Callbacks the presenter uses to render the form fields, avatar, phone and bonus amount, toggle
 * the save button, report success, and open the name, bank or nationality setup section.
 */
package com.valmebex.mobpay.activity.profile

import android.graphics.Bitmap
import com.valmebex.mobpay.activity.ProgressAwareView
import com.valmebex.mobpay.model.FormField
import java.math.BigDecimal

interface ProfileEditView : ProgressAwareView {
    fun showFormFields(formFields: List<FormField>)
    fun showAvatarUrl(avatarUrl: String?)
    fun setAvatarBitmap(bitmap: Bitmap)
    fun hideSaveButton()
    fun showSaveButton()
    fun saveSuccess()
    fun showBonusAmount(amount: BigDecimal)
    fun showNameSetup()
    fun showBankSetup()
    fun showNationalitySetup()
    fun clearFields()
    fun setPhoneNumber(phoneNumber: String)
}
