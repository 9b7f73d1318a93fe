package com.valmebex.mobile.market.checkout

import android.graphics.Bitmap
import com.valmebex.mobile.market.model.Address
import app.mvp.BaseView

interface CheckoutView: BaseView {

    fun showEmptyState()
    fun showOrderFailed()
    fun showProofAccepted()
    fun showRecipientError()
    fun showPendingPayment()
    fun showCartSummary()
    fun showPaymentOptions()
    fun showBankInfo()
    fun showPointsRequired(amount: Int)
    fun showOrderSuccess()
    fun showProgress()
    fun hideProgress()
    fun setBonusAvailable(enabled: Boolean)

    fun showAddress(address: Address)
    fun showAddressSection()
    fun showProofImage(bitmap: Bitmap)
    /**
     * address is null if no address has loaded yet. totalAmount is the value given to
     * CheckoutPresenter.initialize.
     */
    fun showConfirmDialog(address: Address?, totalAmount: Int)
    fun showError(resId: Int)
    fun showValidationError(resId: Int)
    fun clearProofImage()
    fun showProofControls()
}
