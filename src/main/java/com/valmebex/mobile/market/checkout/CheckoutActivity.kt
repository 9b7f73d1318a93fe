/*
 * Runs the checkout screen as the passive view of a presenter. onCreate reads the amount and the
 * island-shipping flag from the launching intent, wires the buttons and passes those values to
 * presenter.initialize. Taps and the results of launched screens come back through four
 * activity-result launchers and are forwarded to the presenter. The presenter then drives the
 * screen through the CheckoutView overrides: fields, proof image, progress, dialogs and the menu
 * badge. The activity finishes with RESULT_OK after a successful order or any return from payment,
 * and with RESULT_CANCELED after a failed or pending order.
 */
package com.valmebex.mobile.market.checkout

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Menu
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.valmebex.mobile.market.activity.BaseMarketActivity
import com.valmebex.mobile.market.model.Address
import com.google.gson.Gson
import com.valmebex.mobpay.R
import com.valmebex.mobpay.binding.CheckoutBinding
import app.view.hide
import app.view.makeInvisible
import app.view.setHtmlText
import app.view.setVisibleIf
import app.view.show
import dagger.Lazy
import app.di.MarketComponentProvider
import javax.inject.Inject

class CheckoutActivity : BaseMarketActivity<CheckoutView, CheckoutPresenter>(), CheckoutView {
    /**
     * Wrapped in Lazy so the presenter is built only when createPresenter asks for it, after
     * injection has filled this field.
     */
    @Inject lateinit var presenterProvider: Lazy<CheckoutPresenter>
    private lateinit var binding: CheckoutBinding
    private var badgeView: TextView? = null

    /**
     * The launchers are registered as property initializers, so they exist before the activity
     * starts, which registerForActivityResult requires.
     */
    private val pickImageLauncher : ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only the content URI of the chosen image goes to the presenter; a cancelled pick
                // or a result without data does nothing.
                result.data?.data?.let (presenter::loadReceipt)
            }
        }

    private val addressPickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The picker returns the address as JSON under "json_data"; a missing extra
                // becomes an empty string and is skipped rather than parsed.
                val address = result.data?.getStringExtra("json_data").orEmpty()
                if (address.isNotEmpty()) {
                    presenter.selectAddress(
                        Gson().fromJson(address, Address::class.java)
                    )
                }
            }
        }

    // Whatever the launched screen returns, checkout closes as successful.
    private val paymentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            setResult(Activity.RESULT_OK)
            finish()
        }

    /**
     * The result code is not checked, so any return from profile editing makes the presenter
     * refill the address from the profile.
     */
    private val profileEditLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { presenter.fillAddressFromProfile() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CheckoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.appBar.toolbar)
        enableHomeUp()
        supportActionBar?.setHomeButtonEnabled(true)
        setTitle(R.string.checkoutTitle)
        // Missing extras fall back to an amount of 0 and no island shipping.
        val amount = intent.getIntExtra("extra_amount", 0)
        val isShippingToIsland = intent.getBooleanExtra("is_shipping_to_island", false)
        bindListeners()
        // initialize runs last, after binding and the toolbar exist, so any view method it calls
        // can already touch binding.
        presenter.initialize(amount, isShippingToIsland)
    }

    private fun bindListeners() {
        binding.addressPicker.setOnClickListener { openAddressPicker() }
        binding.pickAddressImage.setOnClickListener {
            try {
                // GET_CONTENT limited to image MIME types; the picked URI arrives in
                // pickImageLauncher.
                pickImageLauncher.launch(Intent(Intent.ACTION_GET_CONTENT).apply { type = "image/*" })
            } catch (exc: ActivityNotFoundException) {
                // No app can pick an image; the tap is ignored.
            }
        }
        binding.deleteAddressImage.setOnClickListener { presenter.resetImage() }
        binding.buttonBuyNow.setOnClickListener {
            // The raw comment and house/room texts are sent unchecked; the activity does no
            // validation, and errors come back through showValidationError.
            presenter.submitDetails(
                binding.commentInput.text.toString(),
                binding.houseRoomInput.text.toString()
            )
        }
    }

    fun openAddressPicker() {
        getMarketBinder().openAddressPicker(this, addressPickerLauncher)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.checkout, menu)
        // If the bonus item has no action view, badgeView stays null and setBonusBadgeVisible does
        // nothing.
        menu.findItem(R.id.bonusItem)?.actionView?.let { actionView ->
            badgeView = actionView.findViewById<TextView>(R.id.bonusBadge)
            // Tapping the bonus action view, not a menu item click, opens payment history.
            actionView.setOnClickListener { getMarketBinder().openPaymentHistory(this) }
        }
        return true
    }

    /**
     * Runs every time the menu is prepared, so the badge is refreshed on each menu invalidation,
     * not only once.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        presenter.refreshBonusBadge()
        return super.onPrepareOptionsMenu(menu)
    }

    override fun showError(messageId: Int) {
        showToast(messageId)
    }

    override fun showValidationError(messageId: Int) {
        // Every validation message is shown on the house/room field, whatever the message is
        // about.
        binding.houseRoomLayout.setError(getString(messageId))
    }

    override fun showProofImage(image: Bitmap) {
        binding.addressImage.setImageBitmap(image)
        binding.addressImage.show()
    }

    override fun showConfirmDialog(address: Address?, totalAmount: Int) {
        CheckoutDialogFragment().apply {
            // Inside apply, this is the dialog, so the qualifier reaches the activity's presenter;
            // the dialog's selection is forwarded to placeOrder.
            setOnSelected { this@CheckoutActivity.presenter.placeOrder(it) }
        }.show(supportFragmentManager, address, totalAmount)
    }

    override fun showOrderSuccess() {
        // The isFinishing check keeps a dialog from being shown on an activity that is already
        // closing.
        if (!isFinishing) {
            androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle(R.string.orderSuccessTitle)
                .setMessage(R.string.orderSuccessMessage)
                .setPositiveButton(R.string.ok) { _, _ ->
                    setResult(Activity.RESULT_OK)
                    // The dialog is not cancelable, so this OK button is the only way out, and it
                    // reports RESULT_OK.
                    finish()
                }
                .setCancelable(false)
                .create()
                .show()
        }
    }

    override fun createView(): CheckoutView = this
    /**
     * presenterProvider is lateinit and is set only by injectDependencies, so injectDependencies
     * must run before createPresenter or this throws UninitializedPropertyAccessException.
     */
    override fun createPresenter(): CheckoutPresenter = presenterProvider.get()
    override fun injectDependencies() {
        (application as MarketComponentProvider).marketPresenterComponent.injectCheckoutActivity(this)
    }

    override fun setBonusBadgeVisible(visible: Boolean) {
        // Has no effect until onCreateOptionsMenu has found the badge view.
        badgeView?.setVisibleIf(visible)
    }

    override fun showAddress(address: Address) {
        // The template is trimmed by trimIndent, which drops the blank first and last lines and
        // the shared indentation, leaving recipient and formatted phone on two bold lines.
        binding.recipientNameView.setHtmlText(
            "\n                ${getString(R.string.recipientLabel)}: <b>${address.recipientName}</b><br>\n                ${
                getString(
                    R.string.phoneLabel
                )
            }: <b>${
                getMarketBinder().formatPhoneNumber(address.phone)
            }</b>\n        ".trimIndent()
        )
        // A null address line renders as an empty bold tag.
        binding.addressInput.setHtmlText("<b>" + (address.address.orEmpty()) + "</b>")
    }

    override fun showPendingPayment() {
        if (!isFinishing) {
            getMarketBinder().showPendingOrderDialog(supportFragmentManager) {
                // Leaving with a pending payment reports RESULT_CANCELED, the same as a failed
                // order. Only a successful order or paymentLauncher reports RESULT_OK.
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
    }

    override fun clearProofImage() {
        binding.addressImage.setImageBitmap(null)
        // Clearing the bitmap as well as hiding the view drops the reference to the old proof
        // image.
        binding.addressImage.hide()
    }

    override fun hideHouseRoom() {
        binding.houseRoomLayout.hide()
    }

    override fun showHouseRoom() {
        binding.houseRoomLayout.show()
    }

    override fun showProofControls() {
        binding.deleteAddressImage.show()
    }

    override fun hideImagePicker() {
        binding.pickAddressImage.hide()
    }

    override fun showImagePicker() {
        binding.pickAddressImage.show()
    }

    override fun showProgress() {
        // showProgress and hideProgress swap the buy button and the progress bar, so the button
        // cannot be tapped again while work is running.
        binding.buttonBuyNow.makeInvisible()
        binding.progressBar.show()
    }

    override fun hideProgress() {
        binding.progressBar.hide()
        binding.buttonBuyNow.show()
    }

    override fun hideProofControls() {
        binding.deleteAddressImage.hide()
    }

    override fun openProfileEdit() {
        getMarketBinder().openProfileEdit(this, profileEditLauncher)
    }

    override fun clearValidationError() {
        // Setting null removes the text set by showValidationError.
        binding.houseRoomLayout.error = null
    }

    override fun openPayment(amount: Int) {
        // The payment screen receives the amount, and whatever it returns closes checkout through
        // paymentLauncher.
        getMarketBinder().openOrderPayment(this, amount, paymentLauncher)
    }

    override fun showOrderFailed() {
        if (!isFinishing) {
            androidx.appcompat.app.AlertDialog.Builder(this)
                .setMessage(R.string.orderFailedMessage)
                .setPositiveButton(R.string.ok) { _, _ ->
                    setResult(Activity.RESULT_CANCELED)
                    // Like the success dialog this one cannot be cancelled, but its OK button
                    // reports RESULT_CANCELED.
                    finish()
                }
                .setCancelable(false)
                .create()
                .show()

        }
    }

}
