/*
 * Lists payment categories, each drawing its providers as a tappable grid that can expand beyond
 * six entries, and opens PaymentServiceActivity for the tapped provider. onCreate installs the
 * category binder, then attaches the adapter and gives the presenter the intent's id as a country
 * id. The presenter sends results back through showCategories. The refresh button asks the
 * presenter to load the categories again.
 */
package com.valmebex.mobpay.activity.payment

import android.os.Bundle
import android.view.View
import androidx.gridlayout.widget.GridLayout
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.Lazy
import javax.inject.Inject
import app.convert.isTrue
import app.market.util.longId
import app.image.loadResized
import app.navigation.startActivity
import app.view.inflateLayout
import app.view.setVisibleIf
import com.valmebex.mobpay.R
import com.valmebex.mobpay.binding.CategoryItemBinding
import com.valmebex.mobpay.binding.PaymentCategoriesBinding
import com.valmebex.mobpay.binding.ProviderItemBinding
import com.valmebex.mobpay.base.ItemListAdapter
import com.valmebex.mobpay.base.ProgressActivity
import com.valmebex.mobpay.model.PaymentCategory
import com.valmebex.mobpay.model.PaymentProvider

class PaymentCategoriesActivity : ProgressActivity<PaymentCategoriesView, PaymentStatusPresenter>(), PaymentCategoriesView {
    @Inject
    lateinit var presenterProvider: Lazy<PaymentStatusPresenter>

    private lateinit var binding: PaymentCategoriesBinding

    private val categoryAdapter = ItemListAdapter<PaymentCategory>(R.layout.item_payment_category)

    /**
     * populateGrid is one closure shared by every category row. The expanded state is stored on
     * each PaymentCategory item, not on the row view, so it stays correct when RecyclerView
     * rebinds a reused row to a different category.
     */
    private fun setupProviderGrid() {
        val populateGrid: (GridLayout, List<PaymentProvider>) -> Unit = { grid, data ->
            grid.removeAllViews()

            val columnCount = grid.columnCount

            // Create a dedicated adapter for this specific GridLayout
            val gridAdapter = ItemListAdapter<PaymentProvider>(R.layout.item_payment_target).apply {
                // Each cell shows the provider's logo and name, and tapping it opens the payment
                // service screen for that provider.
                setItemBinder { providerItem, itemView ->
                    val itemBinding = ProviderItemBinding.bind(itemView)

                    itemBinding.imageView.loadResized(providerItem.logo)
                    itemBinding.serviceTitleView.text = providerItem.name

                    itemView.setOnClickListener {
                        startPaymentService(providerItem)
                    }
                }
                setItems(data)
            }

            // Since GridLayout (unlike RecyclerView) doesn't recycle views automatically,
            // we manually create and bind the views.
            for (i in 0 until gridAdapter.itemCount) {
                // Each call inflates a new cell, so every populateGrid run rebuilds all cells
                // after removeAllViews.
                val holder = gridAdapter.onCreateViewHolder(grid, 0)

                grid.addView(holder.itemView)
                gridAdapter.onBindViewHolder(holder, i)
            }

            // Pad the last row with dummy cells
            val totalItems = gridAdapter.itemCount
            val dummiesNeeded = (columnCount - (totalItems % columnCount)) % columnCount

            repeat(dummiesNeeded) {
                // Example: with 4 columns and 6 providers, (4 - 6 % 4) % 4 = 2 fillers complete
                // the second row. With 8 providers, (4 - 0) % 4 = 0, so none are added.
                val dummyView = grid.inflateLayout(R.layout.item_dummy_grid, attachToRoot = false)
                grid.addView(dummyView)
            }
        }

        categoryAdapter.setItemBinder { item, itemView ->
            val itemBinding = CategoryItemBinding.bind(itemView)

            itemBinding.nameText.text = item.name
            val gridView = itemBinding.gridLayout
            val switch = itemBinding.expandSwitch
            val providers = item.providers
            // Only the first six providers are shown until the category is expanded
            val showMoreEnabled = providers.size > 6

            switch.setVisibleIf(showMoreEnabled)

            // Rebuilds the grid every time it runs. A collapsed category with more than six
            // providers gets the first six, and every other case gets the full list.
            val updateUI = {
                val isExpanded = item.isExpanded.isTrue()

                switch.isSelected = isExpanded
                itemBinding.expandText.setText(if (isExpanded) R.string.hide else R.string.more)
                if (!isExpanded && showMoreEnabled) { // Case: Collapsed
                    // showMoreEnabled guarantees at least seven providers, so subList(0, 6) stays
                    // in range.
                    populateGrid(gridView, providers.subList(0, 6))
                } else {
                    populateGrid(gridView, providers)
                }
            }

            switch.setOnClickListener {
                // The toggle is written to the model item, so a later rebind of this category
                // shows the same state.
                item.isExpanded = !item.isExpanded.isTrue()
                updateUI()
            }
            // Renders on every bind, because a reused row still holds the previous category's grid
            // and switch state.
            updateUI()
        }
    }

    override fun injectDependencies() {
        app.presenterComponent.injectPaymentCategoriesActivity(this)
    }

    override fun createView(): PaymentCategoriesView = this

    override fun showCategories(data: List<PaymentCategory>) {
        categoryAdapter.setItems(data)
    }

    override fun createPresenter(): PaymentStatusPresenter = presenterProvider.get()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = PaymentCategoriesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()
        title = intent.getStringExtra("title")

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The binder is set before the adapter is attached, so the first bind already uses it.
        setupProviderGrid()

        binding.recyclerView.adapter = categoryAdapter

        binding.buttonRefresh.setOnClickListener { onRefreshClicked(this, it) }

        presenter.setCountryId(intent.longId("id"))

        initViews()
    }

    private fun onRefreshClicked(
        activity: PaymentCategoriesActivity,
        view: View
    ) {
        // The clicked view is not used; the reload goes through the activity's presenter.
        activity.presenter.loadCategories()
    }

    private fun PaymentCategoriesActivity.startPaymentService(provider: PaymentProvider) {
        startActivity(PaymentServiceActivity::class) {
            putExtra("provider_name", provider.name)
            putExtra("provider_logo", provider.logo)
            // A null provider id is sent as 0L, so the extra is always a Long.
            putExtra("id", provider.id ?: 0L)
        }
    }
}
