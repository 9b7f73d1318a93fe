/*
 * Declares what the checkout presenter calls on its screen: progress, the address, the
 * payment-proof image and its controls, the house-room field and image picker, validation and
 * error messages, the confirm dialog, and the order's outcome, whether success, failure, pending
 * payment or opening payment for an amount.
 */
package com.valmebex.mobile.market.checkout

import android.graphics.Bitmap
import com.valmebex.mobile.market.model.Address
import app.mvp.BaseView

interface CheckoutView: BaseView {

    fun showImagePicker()
    fun showOrderFailed()
    fun clearValidationError()
    fun openProfileEdit()
    fun showPendingPayment()
    fun hideHouseRoom()
    fun showHouseRoom()
    fun hideProofControls()
    fun openPayment(amount: Int)
    fun showOrderSuccess()
    fun showProgress()
    fun hideProgress()
    fun setBonusBadgeVisible(visible: Boolean)

    fun showAddress(address: Address)
    fun hideImagePicker()
    fun showProofImage(bitmap: Bitmap)
    /**
     * address is null if no address has loaded yet. totalAmount is the value given to
     * CheckoutPresenter.initialize.
     */
    fun showConfirmDialog(address: Address?, totalAmount: Int)
    /**
     * resId is a string resource id; the presenter passes R.string values.
     */
    fun showError(resId: Int)
    fun showValidationError(resId: Int)
    fun clearProofImage()
    fun showProofControls()
}
