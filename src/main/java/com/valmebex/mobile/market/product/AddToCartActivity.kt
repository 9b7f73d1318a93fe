/*
 * Shows a product's add-to-cart screen: the activity acts as the view for a presenter, showing
 * name, price, unit, quantity and one spinner per option group, and it passes button taps and
 * option choices back to the presenter. onCreate inflates the binding, wires the buttons and only
 * then calls presenter.initialize with the intent's JSON text and product id, so the binding
 * exists before any presenter callback writes to it. A minimum-amount dialog can send the user to
 * a category screen and tells the presenter when it closes.
 */
package com.valmebex.mobile.market.product

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import app.navigation.startActivity
import com.valmebex.mobpay.R
import app.market.util.formatWon
import app.market.util.unitLabel
import app.market.util.variantPrice
import app.market.util.setPriceText
import app.market.util.updateSelectedVariant
import app.view.hide
import app.view.setHtmlText
import app.view.show
import com.valmebex.mobpay.presenter.BankBonusDialog
import com.valmebex.mobpay.binding.AddToCartBinding
import com.valmebex.mobpay.binding.MinAmountDialogBinding
import com.valmebex.mobpay.binding.OptionGroupItemBinding
import com.valmebex.mobile.market.activity.BaseMarketActivity
import com.valmebex.mobile.market.activity.CategoryActivity
import com.valmebex.mobile.market.cart.MyCartActivity
import com.valmebex.mobile.market.model.Product
import com.valmebex.mobile.market.model.ProductOption
import com.valmebex.mobile.market.model.ProductOptionsGroup
import dagger.Lazy
import app.di.MarketComponentProvider
import java.math.BigDecimal
import javax.inject.Inject

class AddToCartActivity : BaseMarketActivity<AddToCartView, AddToCartPresenter>(), AddToCartView {
    private lateinit var binding: AddToCartBinding

    /**
     * createPresenter reads this provider, so injectDependencies has to have run before the
     * presenter is first requested.
     */
    @Inject
    lateinit var presenterProvider: Lazy<AddToCartPresenter>

    override fun createPresenter() = presenterProvider.get()

    override fun showProgress() = binding.progressBar.show()

    override fun hideProgress() = binding.progressBar.hide()

    override fun close() = finish()

    /**
     * When isSale is true the sale price is shown; otherwise the variant price is. The selected
     * variant is updated before any product field is read.
     */
    override fun showProduct(product: Product) {
        product.updateSelectedVariant()
        binding.productName.text = product.name
        if (product.isSale)
            binding.currentPrice.setPriceText(product.salePrice)
        else
            binding.currentPrice.setPriceText(product.variantPrice)
        binding.unitLabel.text = product.unitLabel
    }

    override fun showAddedToCart(quantity: Int) {
        android.widget.Toast.makeText(this, getString(R.string.added_to_cart, quantity), android.widget.Toast.LENGTH_SHORT).show()
    }

    override fun setQuantity(quantity: Int) {
        binding.quantity.text = quantity.toString()
    }

    override fun showContent() = binding.contentView.show()

    override fun showMinAmountDialog(
        categoryId: Long, categoryName: String, minAmount: BigDecimal,
        totalProductPrice: BigDecimal, requiredAmount: BigDecimal
    ) {
        // The dialog's views are filled inside the binder callback, which receives the inflated
        // layout root as it.
        val dialog = BankBonusDialog(R.layout.min_amount_dialog)
        dialog.setViewBinder {
            val dialogBinding = MinAmountDialogBinding.bind(it)
            dialogBinding.minAmountText.text = minAmount.formatWon()
            dialogBinding.currentAmountText.text = totalProductPrice.formatWon()
            // BigDecimal.toInt drops the fraction, so a minimum of 10000.50 and a total of 7500.90
            // give a bar with max 10000 and progress 7500.
            dialogBinding.amountProgress.max = minAmount.toInt()
            dialogBinding.amountProgress.progress = totalProductPrice.toInt()

            val description = getString(R.string.get_more_products, requiredAmount.formatWon())
            dialogBinding.description.setHtmlText(description)
            // The confirm button opens the category and then dismisses this dialog.
            dialogBinding.confirmButton.setOnClickListener { clickedView ->
                openCategory(this, dialog, categoryId, categoryName, clickedView)
            }
        }
        // The presenter is told about every dismissal, including the one made by openCategory.
        dialog.setOnDismissListener { presenter.onMinAmountDialogDismissed() }
        dialog.show(supportFragmentManager, "CATEGORY_MIN_AMOUNT")
    }

    override fun showOptionsGroups(optionsGroups: List<ProductOptionsGroup>) {
        // Old rows are removed first so that repeated calls replace the groups instead of adding
        // duplicates.
        binding.optionsContainer.removeAllViews()
        optionsGroups.forEach { addOptionsGroup(it) }
    }

    private fun addOptionsGroup(group: ProductOptionsGroup) {
        val inflater = LayoutInflater.from(binding.optionsContainer.context)
        val itemBinding = OptionGroupItemBinding.inflate(inflater, binding.optionsContainer, false)
        itemBinding.title.text = group.name
        // A null option list is treated as empty and copied into a mutable list for the adapter.
        val options = (group.options ?: emptyList()).toMutableList()
        // This is the index of the option equal to the group's current value. No match gives -1,
        // and the next line turns that into 0, so the first option is shown.
        var selected = options.indexOfFirst { it == group.value }
        selected = selected.coerceAtLeast(0)

        val optionsAdapter = ArrayAdapter(itemBinding.root.context, android.R.layout.simple_spinner_item, options)
        optionsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        itemBinding.spinner.adapter = optionsAdapter
        itemBinding.spinner.setSelection(selected)

        // selected holds the last known position. A callback for that same position, such as the
        // one for the preset selection, is ignored. If the user moves from position 2 to 0,
        // selected becomes 0 and selectOption runs once.
        itemBinding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (selected != position) {
                    selected = position
                    val option = optionsAdapter.getItem(position)!!
                    presenter.selectOption(group, option)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }
        binding.optionsContainer.addView(itemBinding.root)
    }

    private fun openCategory(
        activity: AddToCartActivity,
        dialog: BankBonusDialog,
        categoryId: Long,
        categoryName: String,
        view: View
    ) {
        // With FLAG_ACTIVITY_CLEAR_TOP, a CategoryActivity already on the back stack is brought
        // forward and the activities above it are removed. It receives the category id and name as
        // extras.
        activity.startActivity(CategoryActivity::class) {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra("category_id", categoryId)
            putExtra("category_name", categoryName)
        }
        dialog.dismiss()
    }

    override fun showActionButtons() {
        binding.buttonAddToCart.show()
        binding.buttonBuyNow.show()
    }

    override fun hideActionButtons() {
        binding.buttonAddToCart.hide()
        binding.buttonBuyNow.hide()
    }

    override fun openCart() = startActivity(MyCartActivity::class)

    override fun showOptionUnavailable() = binding.optionUnavailable.show()

    override fun hideOptionUnavailable() = binding.optionUnavailable.hide()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AddToCartBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar.toolbar)
        enableHomeUp()
        title = getString(R.string.add_to_cart_title)
        // Each tap sends a change of -1 or +1 to the presenter. The shown count is updated through
        // setQuantity.
        binding.buttonDecrement.setOnClickListener { presenter.changeQuantity(-1) }
        binding.buttonIncrement.setOnClickListener { presenter.changeQuantity(+1) }
        binding.buttonAddToCart.setOnClickListener { presenter.addToCart() }
        binding.buttonBuyNow.setOnClickListener { presenter.buyNow() }

        // If an extra is missing, the presenter gets the default: orEmpty for the JSON text and 0L
        // for the product id.
        val json = intent.getStringExtra("json_data").orEmpty()
        presenter.initialize(json, intent.getLongExtra("product_id", 0L))
    }

    override fun onPause() {
        super.onPause()
        // The presenter is notified on every pause, after the base class has handled it.
        presenter.onViewPaused()
    }

    /**
     * The activity itself is the view attached to the presenter.
     */
    override fun createView(): AddToCartView = this

    /**
     * The application object must implement MarketComponentProvider, or this cast throws
     * ClassCastException.
     */
    override fun injectDependencies() = (application as MarketComponentProvider).marketPresenterComponent.injectAddToCartActivity(this)

}
