/*
 * Shows product search results in a two-column grid and leaves the searching to SearchPresenter,
 * which drives the screen through the SearchScreen callbacks. The query arrives as the
 * SearchManager.QUERY extra of an intent: onCreate passes the launching intent to onNewIntent, and
 * later intents are handled there as well. Each non-blank query becomes the title and starts a
 * search. Tapping a product card opens the detail or add-to-cart screen with the product's id, and
 * favorite taps go to the presenter. Favorite flags are re-applied on every resume, and also while
 * resumed whenever the favorites source reports a change.
 */
package com.valmebex.mobile.market.search

import android.app.Activity
import android.app.SearchManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.GridLayoutManager
import com.valmebex.mobpay.binding.SearchActivityBinding
import app.navigation.startActivity
import com.valmebex.mobpay.R
import app.di.MarketComponentProvider
import app.ui.list.ProductActionListener
import app.ui.list.ProductAdapter
import app.view.hide
import app.view.show
import com.valmebex.mobile.market.activity.BaseMarketActivity
import com.valmebex.mobile.market.model.Product
import com.valmebex.mobile.market.product.AddToCartActivity
import com.valmebex.mobile.market.product.ProductInfoActivity
import com.valmebex.mobile.market.widget.GridSpacingItemDecoration

class SearchActivity : BaseMarketActivity<SearchScreen, SearchPresenter>(), SearchScreen {

    private lateinit var binding: SearchActivityBinding

    /**
     * This is set by injectDependencies and must be set before createPresenter calls get().
     */
    lateinit var presenterProvider: dagger.Lazy<SearchPresenter>

    private var searchView: SearchView? = null
    /**
     * Holds the trimmed query from the latest intent; it stays empty until an intent with a query
     * arrives.
     */
    private var query: String = ""

    override fun createView(): SearchScreen = this

    /**
     * Relies on injectDependencies having filled presenterProvider first; the Lazy creates the
     * presenter only on this get().
     */
    override fun createPresenter() = presenterProvider.get()

    override fun injectDependencies() {
        (application as MarketComponentProvider).marketPresenterComponent.injectSearchActivity(this)
    }

    override fun showProgress() {
        binding.progressBar.show()
    }

    override fun hideProgress() {
        binding.progressBar.hide()
    }

    /**
     * Always makes the list visible, even for an empty result, in which case the adapter is simply
     * cleared.
     */
    override fun showProducts(products: List<Product>) {
        adapter.setProducts(products)
        binding.recyclerView.show()
    }

    override fun showRecyclerView() {
        binding.recyclerView.show()
    }

    override fun hideRecyclerView() {
        binding.recyclerView.hide()
    }

    /**
     * The presenter turns this off for the whole duration of each favorite request and back on
     * when it ends.
     */
    override fun disableFavorites() {
        adapter.isFavoriteEnabled = false
    }

    override fun enableFavorites() {
        adapter.isFavoriteEnabled = true
    }

    override fun notifyItemChanged(position: Int) {
        adapter.notifyItemChanged(position)
    }

    override fun showMessage(messageRes: Int) {
        showToast(messageRes)
    }

    override fun hideNoResult() {
        binding.noResultView.hide()
    }

    override fun showNoResultFor(query: String) {
        binding.noResultView.text = getString(R.string.noResultsFor, query)
        binding.noResultView.show()
    }

    /**
     * The presenter reads this so that favorite changes trigger a reload only while this screen is
     * resumed.
     */
    override fun getLifecycleState() = lifecycle.currentState

    override fun onBackPressed() {
        val view = searchView
        when {
            // An expanded search field is collapsed first, so a second back press is needed to
            // leave the screen.
            view != null && !view.isIconified -> view.onActionViewCollapsed()
            else -> super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.appBar.toolbar)
        enableHomeUp()
        setupRecyclerView()
        // Tapping the no-result message runs the same query again.
        binding.noResultView.setOnClickListener {
            presenter.search(query)
        }

        // Without an intent there is no query to search, so the screen shows an error and closes
        // with RESULT_CANCELED.
        intent?.let {
            onNewIntent(it)
        } ?: run {
            showToast(R.string.genericError)
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        // The presenter keeps this subscription until onDestroy.
        presenter.observeFavoriteChanges()
    }

    private fun setupRecyclerView() {
        adapter.setListener(object : ProductActionListener {
            override fun onProductClicked(product: Product) {
                startActivity(ProductInfoActivity::class) {
                    putExtra("product_id", product.id)
                }
            }

            override fun onAddToCart(product: Product) {
                startActivity(AddToCartActivity::class) {
                    putExtra("product_id", product.id)
                }
            }

            override fun onFavoriteChanged(product: Product, position: Int) {
                presenter.toggleFavorite(product, position)
            }
        })
        with(binding.recyclerView) {
            setHasFixedSize(true)
            adapter = this@SearchActivity.adapter
            // The decoration below repeats the span count of 2, so both values must change
            // together.
            layoutManager = GridLayoutManager(this@SearchActivity, 2)

            val spacing = resources.getDimensionPixelSize(R.dimen.gridSpacing)
            addItemDecoration(GridSpacingItemDecoration(2, spacing, true))
        }
    }

    /**
     * As a property initializer this runs at construction, so the adapter exists before onCreate
     * calls setupRecyclerView even though it is declared below it.
     */
    private val adapter: ProductAdapter = ProductAdapter()

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.toolbar_actions, menu)
        // Of the toolbar actions, only the search action stays visible on this screen.
        menu.findItem(R.id.firstAction)?.isVisible = false
        menu.findItem(R.id.thirdAction)?.isVisible = false
        menu.findItem(R.id.secondAction)?.isVisible = false

        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager?
        if (searchManager != null) {
            // Giving the search view this activity's searchable info makes submitted queries
            // launch a search for this activity; the current query is shown as the hint.
            searchView = (menu.findItem(R.id.searchAction)?.actionView as SearchView)

                .apply {
                    queryHint = query
                    setSearchableInfo(
                        searchManager.getSearchableInfo(
                            ComponentName(applicationContext, SearchActivity::class.java)
                        )
                    )
                }
        }
        return true
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The trim removes leading and trailing characters up to and including the space
        // character, so "  shoes\n" becomes "shoes".
        this.query = intent.getStringExtra(SearchManager.QUERY).orEmpty().trim { it <= ' ' }
        searchView?.queryHint = query
        // A blank query only updates the hint; the title and the current results stay as they
        // were.
        if (query.isNotBlank()) {
            title = query
            presenter.search(query)
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-applies favorite flags that may have changed on screens opened from here; does
        // nothing before the first non-empty result.
        presenter.reloadProducts()
    }

}
