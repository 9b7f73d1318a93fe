/*
 * Shows favourite products in a two-column grid and forwards taps either to other screens or to
 * FavoritesPresenter. The activity is its own FavoritesView, so the presenter pushes progress, the
 * product list or the empty state straight into it. The list is rebuilt from page zero on every
 * resume. Scrolling near the end asks for the next page.
 */
package com.valmebex.mobile.market.favorite

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import app.di.MarketComponentProvider
import app.market.util.addLoadMoreListener
import app.navigation.startActivity
import app.ui.list.ProductActionListener
import app.ui.list.ProductAdapter
import app.view.hide
import app.view.show
import com.valmebex.mobile.market.activity.BaseMarketActivity
import com.valmebex.mobile.market.model.Product
import com.valmebex.mobile.market.product.AddToCartActivity
import com.valmebex.mobile.market.product.ProductInfoActivity
import com.valmebex.mobile.market.widget.GridSpacingItemDecoration
import com.valmebex.mobpay.R
import com.valmebex.mobpay.binding.SearchActivityBinding
import dagger.Lazy

/**
 * The favourite products in the search screen's grid; clearing a heart removes the product.
 */
class FavoritesActivity : BaseMarketActivity<FavoritesView, FavoritesPresenter>(), FavoritesView {

    lateinit var presenterProvider: Lazy<FavoritesPresenter>

    private lateinit var binding: SearchActivityBinding
    private val adapter = ProductAdapter()

    override fun injectDependencies() {
        (application as MarketComponentProvider).marketPresenterComponent.injectFavoritesActivity(this)
    }

    /**
     * Reads presenterProvider, so injectDependencies must have set it first; an unset lateinit
     * field throws here.
     */
    override fun createPresenter(): FavoritesPresenter = presenterProvider.get()

    override fun createView(): FavoritesView = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.appBar.toolbar)
        enableHomeUp()
        setTitle(R.string.favorites_title)
        adapter.setListener(object : ProductActionListener {
            override fun onProductClicked(product: Product) {
                startActivity(ProductInfoActivity::class) { putExtra("product_id", product.id) }
            }

            override fun onAddToCart(product: Product) {
                startActivity(AddToCartActivity::class) { putExtra("product_id", product.id) }
            }

            // The position is not used; the presenter removes the product from its own list by
            // equality.
            override fun onFavoriteChanged(product: Product, position: Int) {
                presenter.toggleFavorite(product)
            }
        })
        with(binding.recyclerView) {
            adapter = this@FavoritesActivity.adapter
            // Two columns, matching the span count given to the spacing decoration.
            layoutManager = GridLayoutManager(this@FavoritesActivity, 2)
            addItemDecoration(GridSpacingItemDecoration(2, resources.getDimensionPixelSize(R.dimen.gridSpacing), true))
            // loadNextPage returns at once while a page is still loading or after an empty page,
            // so repeated triggers start at most one load.
            addLoadMoreListener { presenter.loadNextPage() }
        }
    }

    override fun onResume() {
        super.onResume()
        // Clears the list and starts again from page zero, so favourites changed on other screens
        // show after returning.
        presenter.reload()
    }

    override fun showProgress() = binding.progressBar.show()

    override fun hideProgress() = binding.progressBar.hide()

    override fun showProducts(products: List<Product>) {
        binding.noResultView.hide()
        adapter.setProducts(products)
        binding.recyclerView.show()
    }

    /**
     * The grid is emptied but not hidden; the no-result text is shown alongside it.
     */
    override fun showEmpty() {
        adapter.setProducts(emptyList())
        binding.noResultView.setText(R.string.no_favorites)
        binding.noResultView.show()
    }

    override fun showMessage(messageRes: Int) = showToast(messageRes)
}
