/*
 * Shows the market cart as a list and serves as the CartView for a CartPresenter. Row, button and
 * menu actions go to the presenter, which answers through the view methods that switch between
 * list, empty, error and progress states. Screens opened from here report back through three
 * result launchers: checkout closes the cart on success, sign-in retries checkout on success, and
 * the category screen triggers a reload. The hasCartItems flag, written when items or the empty
 * state are shown, decides whether the clear-cart menu action is visible. The cart is loaded in
 * onCreate, synced in onPause, and any refresh is cancelled in finish.
 */
package com.valmebex.mobile.market.cart

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.app.Activity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ItemTouchHelper
import app.ui.list.ItemTouchHelperCallback
import app.view.hide
import app.view.show
import com.valmebex.mobpay.R
import com.valmebex.mobile.market.activity.BaseMarketActivity
import com.valmebex.mobile.market.activity.CategoryActivity
import com.valmebex.mobile.market.checkout.CheckoutActivity
import com.valmebex.mobpay.binding.ActivityMyCartBinding
import com.valmebex.mobpay.binding.DialogClearCartBinding
import com.valmebex.mobile.market.model.CartItem
import com.valmebex.mobile.market.model.Product
import com.valmebex.mobile.market.product.ProductInfoActivity
import dagger.Lazy
import app.di.MarketComponentProvider
import app.market.util.variantPrice
import com.google.gson.Gson
import com.google.gson.JsonIOException
import javax.inject.Inject

class MyCartActivity : BaseMarketActivity<CartView, CartPresenter>(), CartView {

    /**
     * Dagger's Lazy defers building the presenter until createPresenter calls get().
     */
    @Inject
    lateinit var presenterProvider: Lazy<CartPresenter>

    /**
     * Used only to turn the selected variant into a JSON string extra for the product screen.
     */
    @Inject
    lateinit var gson: Gson

    private lateinit var cartProductsAdapter: CartAdapter
    /**
     * Starts false, so the clear-cart action stays hidden until showCartItems sets this flag;
     * showEmptyCart sets it back to false.
     */
    private var hasCartItems: Boolean = false

    /**
     * The launchers are created as field initializers so they are registered while the activity is
     * constructed, before it is started, as the Activity Result API requires.
     */
    private val onOrderPlacedResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Calls the overridden finish, so a placed order also cancels any presenter
                // refresh.
                finish()
            }
        }

    private val onSignInResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // After a successful sign-in, checkout is retried without a second tap; a
                // cancelled sign-in leaves the cart as it was.
                presenter.onCheckoutClick()
            }
        }

    private val onReloadResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // This runs for every result code, including cancel, so the cart is fetched again
            // whenever the category screen returns.
            presenter.reloadCart()
        }

    private lateinit var binding: ActivityMyCartBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyCartBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarLayout.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(R.string.my_cart_title)
        enableHomeUp()

        cartProductsAdapter = CartAdapter(
            object : CartAdapter.CartActionListener {
                override fun onProductClick(product: Product) {
                    // The product screen opens read-only at the price the cart shows: the sale
                    // price when isSale is set, otherwise the chosen variant's price.
                    val intent = Intent(this@MyCartActivity, ProductInfoActivity::class.java)
                        .putExtra("product_id", product.id)
                        .putExtra("read_only", true)
                        .putExtra(
                            "fixed_price",
                            if (product.isSale) product.salePrice else product.variantPrice
                        )
                    // If Gson throws while serializing, the variant extra is left out and the
                    // product screen still opens.
                    product.selectedVariant?.let { variant ->
                        try {
                            intent.putExtra(
                                "selected_variant",
                                gson.toJson(variant)
                            )
                        } catch (e: JsonIOException) {
                            // ignore serialization error
                        } catch (e: IllegalStateException) {
                            // ignore serialization error
                        }
                    }
                    startActivity(intent)
                }

                override fun onCategoryClick(id: Long?, name: String?) {
                    // Opened through onReloadResult so the cart reloads when the category screen
                    // closes.
                    onReloadResult.launch(
                        Intent(this@MyCartActivity, CategoryActivity::class.java)
                            .putExtra("category_id", id)
                            .putExtra("category_name", name)
                    )
                }

                override fun onProductIncrement(product: Product) {
                    presenter.incrementQuantity(product)
                }

                override fun onProductDecrement(product: Product) {
                    presenter.decrementQuantity(product)
                }

                override fun onProductRemove(product: Product) {
                    presenter.removeProduct(product)
                }

                override fun onDeliveryTypeChanged(isShippingToIsland: Boolean) {
                    presenter.setShippingToIsland(isShippingToIsland)
                }
            }
        )
        // The error view doubles as a retry control for both the generic error and the load error
        // texts.
        binding.errorView.setOnClickListener {
            presenter.reloadCart()
        }
        binding.cartProductsRecyclerView.adapter = cartProductsAdapter
        // Touch gestures on rows reach the adapter through ItemTouchHelperCallback.
        ItemTouchHelper(ItemTouchHelperCallback(cartProductsAdapter)).attachToRecyclerView(binding.cartProductsRecyclerView)
        binding.checkoutButton.setOnClickListener {
            presenter.onCheckoutClick()
        }

        // Runs on every creation, including recreation after a configuration change, so the list
        // is always fetched fresh.
        presenter.reloadCart()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.my_cart, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.cartProductsRecyclerView.clearOnScrollListeners()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == R.id.action_clear_cart) {
            // The menu passes false while the confirmation dialog's positive button passes true;
            // the presenter decides what each value does.
            presenter.clearCart(false)
            true
        } else
            super.onOptionsItemSelected(item)

    /**
     * The cart is stored whenever the screen leaves the foreground.
     */
    override fun onPause() {
        // onPause also runs when checkout, sign-in or another screen comes to the front, so the
        // cart is synced before control leaves this screen.
        super.onPause()
        presenter.syncCart()
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // This is re-evaluated after each invalidateOptionsMenu call from showCartItems or
        // showEmptyCart.
        menu?.findItem(R.id.action_clear_cart)?.isVisible = hasCartItems
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * The sign-in result goes to onSignInResult, which resumes checkout on success.
     */
    override fun openSignIn() {
        getMarketBinder().openLogin(this, onSignInResult)
    }

    override fun openCheckout(amount: Int, isShippingToIsland: Boolean?) {
        // A RESULT_OK from checkout closes this screen through onOrderPlacedResult;
        // isShippingToIsland may be null here.
        onOrderPlacedResult.launch(
            Intent(this, CheckoutActivity::class.java)
                .putExtra("extra_amount", amount)
                .putExtra("is_shipping_to_island", isShippingToIsland)
        )
    }

    /**
     * The close button is wired once the dialog is shown. Every dismissal, whether by button, back
     * or outside tap, triggers setClearCartTipShown.
     */
    override fun showClearCartTip() {
        val dialogBinding = DialogClearCartBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(this@MyCartActivity)
            .setTitle(R.string.clear_cart_dialog_title)
            .setMessage(R.string.clear_cart_dialog_message)
            .setView(dialogBinding.root)
            .create()
            .apply {
                setOnShowListener {
                    dialogBinding.closeButton.setOnClickListener {
                        dismiss()
                    }
                }
                setOnDismissListener {
                    presenter.setClearCartTipShown()
                }
            }
        dialog.show()
    }

    override fun showClearCartConfirmation() {
        // Cancel has no listener and only closes the dialog; only the positive button clears the
        // cart.
        AlertDialog.Builder(this@MyCartActivity)
            .setTitle(R.string.clear_cart_confirmation_title)
            .setMessage(R.string.clear_cart_confirmation_message)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.confirm) { _, _ ->
                presenter.clearCart(true)
            }
            .show()
    }

    override fun showOutOfStockMessage() {
        // Uses the base activity's error-message helper with the cart-specific text.
        showErrorMessage(R.string.cart_message)
    }

    override fun showEmptyCart() {
        binding.emptyCartView.show()
        // The button keeps its onCheckoutClick handler, so on an empty cart the presenter still
        // decides what a tap does.
        binding.checkoutButton.setText(R.string.empty_cart_action)
        binding.cartProductsRecyclerView.hide()
        hasCartItems = false
        // This makes onPrepareOptionsMenu run again and hide the clear-cart action.
        invalidateOptionsMenu()
    }

    override fun highlightItemAt(position: Int) {
        // The row is rebound first, so it redraws in its new state before the list scrolls to it.
        cartProductsAdapter.notifyItemChanged(position)
        binding.cartProductsRecyclerView.smoothScrollToPosition(position)
    }

    override fun askForDeliveryOption() {
        // Targets itemCount, one past the last adapter position, to move the list to its end; with
        // 5 items it targets 5 while the last row is 4.
        binding.cartProductsRecyclerView.smoothScrollToPosition(cartProductsAdapter.itemCount)
        showToast(R.string.cart_updated)
    }

    override fun showProgress(): Unit = binding.progressBar.show()

    override fun hideProgress(): Unit = binding.progressBar.hide()

    override fun showCartItems(cartItems: List<CartItem>) {
        binding.emptyCartView.hide()
        binding.checkoutButton.setText(R.string.checkout)
        binding.cartProductsRecyclerView.show()
        // hasCartItems becomes true whatever the list size, so the clear action is shown whenever
        // this path runs.
        cartProductsAdapter.submitItems(cartItems)
        hasCartItems = true
        invalidateOptionsMenu()
    }

    override fun showError() {
        binding.errorView.setText(R.string.error_message)
        binding.errorView.show()
    }

    override fun hideError(): Unit = binding.errorView.hide()

    override fun showCartList(): Unit = binding.cartProductsRecyclerView.show()

    override fun hideCartList(): Unit = binding.cartProductsRecyclerView.hide()

    override fun showLoadError() {
        binding.errorView.setText(R.string.load_error_message)
        binding.errorView.show()
    }

    /**
     * Each call returns the same presenter instance through Dagger's Lazy.
     */
    override fun createPresenter(): CartPresenter = presenterProvider.get()

    override fun closeScreen(): Unit = finish()

    /**
     * closeScreen and the order-placed result both pass through here, so any running refresh is
     * cancelled before the activity closes.
     */
    override fun finish() {
        presenter.cancelRefresh()
        super.finish()
    }

    override fun injectDependencies() {
        (application as MarketComponentProvider).marketPresenterComponent.injectMyCartActivity(this)

    }

    override fun createView(): CartView = this

}
