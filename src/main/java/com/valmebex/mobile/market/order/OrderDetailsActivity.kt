/*
 * Shows the details of one order. It reads an order id from the launching intent and passes it to
 * an injected presenter. The presenter then fills the screen through the OrderDetailsView
 * callbacks: status, products, prices, shipping address, seller message, action buttons and bank
 * bonus dialogs. Pay, refresh, cancel, product taps and bonus choices are all forwarded to the
 * presenter, so the activity keeps no order data, only view references. Payment runs on a separate
 * screen started through paymentLauncher. The cart badge view exists only after the options menu
 * has been created.
 */
package com.valmebex.mobile.market.order

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import app.image.loadResized
import app.view.hide
import app.view.makeInvisible
import app.view.setHtmlText
import app.view.setVisibleIf
import app.view.show
import com.valmebex.mobpay.R
import com.valmebex.mobpay.binding.BankBonusInfoBinding
import com.valmebex.mobpay.binding.DialogBankBonusBinding
import com.valmebex.mobpay.binding.DialogTitleBinding
import com.valmebex.mobpay.binding.OrderDetailsBinding
import com.valmebex.mobpay.presenter.BankBonusDialog
import app.market.util.formatWon
import app.market.util.setPriceText
import com.valmebex.mobile.market.activity.BaseMarketActivity
import com.valmebex.mobile.market.cart.MyCartActivity
import com.valmebex.mobile.market.model.Product
import com.google.android.material.snackbar.Snackbar
import dagger.Lazy
import app.di.MarketComponentProvider
import java.math.BigDecimal
import javax.inject.Inject

class OrderDetailsActivity : BaseMarketActivity<OrderDetailsView, OrderPresenter>(), OrderDetailsView {

  /**
   * Lazy delays building the presenter until createPresenter calls get().
   */
  @Inject lateinit var presenterProvider: Lazy<OrderPresenter>

  private lateinit var binding: OrderDetailsBinding
  /**
   * This stays null until onCreateOptionsMenu runs, so setCartCount uses safe calls and drops any
   * count that arrives before the menu exists.
   */
  private var cartCountView: TextView? = null
  private val productAdapter = ProductAdapter()

  // Reloads the order once the launched screen returns
  private val paymentLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
    ActivityResultContracts.StartActivityForResult()
  ) { presenter.loadOrder() }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = OrderDetailsBinding.inflate(layoutInflater)
    setContentView(binding.rootLayout)
    setSupportActionBar(binding.toolbarLayout.toolbar)
    enableHomeUp()
    supportActionBar?.setHomeButtonEnabled(true)
    setTitle(R.string.order_details)
    setupProductList()
    bindClickListeners()
    // If the "order_id" extra is missing, 0 is used and passed to the presenter as is.
    presenter.openOrder(intent.getLongExtra("order_id", 0))
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.toolbar_market_main, menu)

    // The cart item has a custom action view, so its taps go to this listener and not to
    // onOptionsItemSelected.
    val cartActionView = menu.findItem(R.id.menu_cart).actionView
    cartCountView = cartActionView.findViewById(R.id.cart_count)
    cartActionView.setOnClickListener {
      startActivity(Intent(this, MyCartActivity::class.java))
    }
    return true
  }

  override fun onPause() {
    super.onPause()
    // The cart is synced on every pause, including when the cart screen opened from the menu
    // covers this one.
    presenter.syncCart()
  }

  override fun createPresenter(): OrderPresenter = presenterProvider.get()
  override fun createView(): OrderDetailsView = this

  override fun injectDependencies() {
    (application as MarketComponentProvider).marketPresenterComponent.injectOrderDetailsActivity(this)
  }

  private fun setupProductList() {
    binding.productList.layoutManager = LinearLayoutManager(this)
    binding.productList.adapter = productAdapter
    // This tells RecyclerView that the list's own size does not depend on the adapter contents, so
    // item changes do not force a full relayout.
    binding.productList.setHasFixedSize(true)

    productAdapter.setOnProductSelected { presenter.selectProduct(it) }
  }

  private fun bindClickListeners() {
    binding.buttonPayNow.setOnClickListener { presenter.pay() }
    binding.buttonRefresh.setOnClickListener { presenter.loadOrder() }
    binding.buttonCancelOrder.setOnClickListener { presenter.cancelOrder() }
  }

  override fun showSnackbar(messageRes: Int) {
    Snackbar.make(binding.rootLayout, messageRes, Snackbar.LENGTH_SHORT).show()
  }

  override fun showTrackOrderButton(orderId: Long) {
    binding.buttonTrackOrder.show()
    // The listener captures this call's orderId, and a later call replaces it with the newer id.
    binding.buttonTrackOrder.setOnClickListener {
      val intent = Intent(this, OrderTrackingActivity::class.java)
      intent.putExtra("order_id", orderId)
      startActivity(intent)
    }
  }

  /**
   * fromPayment is carried unchanged into applyBankBonus when the action button is tapped.
   */
  override fun showBankBonusDialog(bonusPercent: BigDecimal, fromPayment: Boolean) {
    val dialog = BankBonusDialog(R.layout.dialog_bank_bonus).apply {
      setViewBinder {
        val binding = DialogBankBonusBinding.bind(it)
        val messageTemplate = this@OrderDetailsActivity.getString(R.string.bank_bonus)
        // For example, a percent of 5.5 turns each {{bonus_rate}} into "5.5". BigDecimal.toString
        // keeps the scale, so 5.50 would appear as "5.50".
        val message = messageTemplate.replace("{{bonus_rate}}", bonusPercent.toString())
        binding.message.setHtmlText(message)
        // Each toggle of the checkbox is reported right away, separately from the later
        // applyBankBonus call.
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
          presenter.setBankBonusEnabled(isChecked)
        }
        binding.actionButton.setOnClickListener {

          // The dialog is dismissed first, so it is already closing when the presenter reacts to
          // applyBankBonus.
          dismiss()
          presenter.applyBankBonus(fromPayment)
        }
      }
    }
    dialog.show(supportFragmentManager, "bankBonusDialog")
  }

  override fun showBankBonusInfo(
    bonusAmount: Int,
    bankBonusPercent: BigDecimal,
    checkExistingPromotion: Boolean
  ) {
    val dialogBinding = BankBonusInfoBinding.inflate(layoutInflater).apply {
      // The icon and bonus text are made visible only when checkExistingPromotion is true.
      // Otherwise they keep their layout visibility, although the text below is still filled in.
      if (checkExistingPromotion) {
        presentIcon.show()
        bankBonus.show()
      }
      val messageTemplate = getString(R.string.bank_bonus)
      bankBonus.setHtmlText(messageTemplate.replace("{{bonus_rate}}", bankBonusPercent.toString()))
    }
    AlertDialog.Builder(this)
        .setView(dialogBinding.root)
        .setPositiveButton(R.string.proceed) { _, _ ->
          presenter.applyBankBonus(dialogBinding.radioGroup.checkedRadioButtonId == R.id.radio_button_bank_bonus)
        }
        .apply {
          // A custom title view replaces the default title and turns off all-caps for the HTML
          // text that holds the formatted won amount.
          setCustomTitle(DialogTitleBinding.inflate(layoutInflater).apply {
            textView.setAllCaps(false)
            textView.setHtmlText(getString(R.string.bank_bonus_title, bonusAmount.formatWon()))
          }.root)
        }
        .show()
  }

  override fun launchPayment(amount: Int) {
    // Whatever result the payment screen returns, paymentLauncher reloads the order.
    getMarketBinder().openOrderPayment(this, amount, paymentLauncher)
  }

  override fun showCancelConfirmation() {
    // The dialog is skipped while the activity is finishing, because it could not be attached to a
    // window that is going away.
    if (!isFinishing) {
      AlertDialog.Builder(this)
          .setMessage(R.string.cancel_order_question)
          .setPositiveButton(R.string.yes) { _, _ -> presenter.confirmCancel() }
          .setNegativeButton(R.string.no, null)
          .show()

    }
  }

  override fun showRefreshButton() {
    binding.buttonRefresh.show()
  }

  override fun showProducts(products: List<Product>) {
    productAdapter.setProducts(products)
  }

  override fun hideActions() {
    binding.actionContainer.hide()
  }

  override fun showStatus(status: String) {
    binding.currentStatus.setHtmlText(getString(R.string.current_status, status))
  }

  override fun hideActionButtons() {
    binding.buttonCancelOrder.makeInvisible()
    binding.buttonPayNow.makeInvisible()
  }

  override fun showLoading() {
    binding.progressBar.show()
  }

  override fun hideLoading() {
    binding.progressBar.hide()
  }

  override fun close() {
    // RESULT_OK tells the caller that the screen closed through close() and not through back
    // navigation.
    setResult(Activity.RESULT_OK)
    finish()
  }

  override fun showLoadError() {
    showGenericError()
  }

  override fun showContent() {
    binding.contentView.show()
  }

  override fun showActionProgress() {
    binding.actionProgressBar.show()
  }

  override fun hideActionProgress() {
    binding.actionProgressBar.hide()
  }

  override fun setCartCount(count: Int) {
    // For example, a count of 0 still sets the text to "0" but hides the badge, while a count of 3
    // shows "3".
    cartCountView?.text = count.toString()
    cartCountView?.setVisibleIf(count > 0)
  }

  override fun showShippingAddress(shippingAddress: String?, imagePath: String?) {
    binding.shippingAddress.setHtmlText(getString(R.string.shipping_address, shippingAddress))
    binding.shippingAddressImage.loadResized(imagePath)
  }

  override fun showError() {
    showToast(R.string.something_went_wrong)
  }

  override fun showPrices(
    totalProductsPrice: Int,
    totalShippingPrice: Int,
    totalPrice: Int
  ) {
    binding.totalProductsPrice.setPriceText(totalProductsPrice)
    binding.totalShippingPrice.setPriceText(totalShippingPrice)
    binding.totalPrice.setPriceText(totalPrice)
  }

  override fun hideRefreshButton() {
    binding.buttonRefresh.hide()
  }

  override fun showActionButtons() {
    binding.buttonCancelOrder.show()
    binding.buttonPayNow.show()
  }

  override fun showSellerMessage(sellerMessage: String?) {
    // A null, empty or whitespace-only message hides the view instead of showing an empty
    // template.
    if (sellerMessage.isNullOrBlank()) {
      binding.sellerMessage.hide()
    } else {
      binding.sellerMessage.setHtmlText(getString(R.string.seller_message, sellerMessage))
      binding.sellerMessage.show()
    }
  }
}
