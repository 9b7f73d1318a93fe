/*
 * Lists the top-level market categories as a scrolling tab bar tied to a ViewPager2, with the
 * selected category's subcategories in a second tab row beneath it. The presenter loads categories
 * in onCreate and returns them through showCategories, which builds the tabs, stores the list and
 * installs a CategoryAdapter. A pager swipe and a tab tap both go through selectCategory, which
 * marks the tab, renders its subcategories, centres the tab and moves the pager. Menu items stay
 * hidden until the adapter has pages, so showCategories and onResume invalidate the menu to re-run
 * onPrepareOptionsMenu. Subcategory taps open CategoryActivity.
 */
package com.valmebex.mobile.market.activity

import android.app.SearchManager
import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.viewpager2.widget.ViewPager2
import app.convert.intOrZero
import app.image.loadResized
import app.navigation.startActivity
import app.view.getChildViews
import app.view.hide
import app.view.setVisibleIf
import app.view.show
import com.valmebex.mobpay.R
import app.ui.list.CategoryAdapter
import com.valmebex.mobpay.binding.CategoryTabBinding
import com.valmebex.mobpay.binding.MarketBinding
import com.valmebex.mobpay.binding.SubCategoryTabBinding
import app.di.MarketComponentProvider
import com.valmebex.mobile.market.cart.MyCartActivity
import com.valmebex.mobile.market.model.Category
import com.valmebex.mobile.market.search.SearchActivity
import dagger.Lazy
import javax.inject.Inject

class MarketActivity : BaseMarketActivity<CategoryListView, CategoryListPresenter>(),
    CategoryListView {

    @Inject
    lateinit var presenterProvider: Lazy<CategoryListPresenter>
    override fun createPresenter(): CategoryListPresenter = presenterProvider.get()
    override fun createView(): CategoryListView = this
    override fun injectDependencies() {
        (application as MarketComponentProvider).marketPresenterComponent.injectMarketActivity(this)
    }

    private lateinit var binding : MarketBinding
    private var cartBadge: TextView? = null
    private var accountBadge: TextView? = null
    private var pagerAdapter: CategoryAdapter? = null
    /**
     * Holds the list from the last showCategories call. selectCategory indexes into it by tab
     * position, so it must stay in step with the tabs in categoryTabBar.
     */
    private var categories: List<Category> = emptyList()
    /**
     * Kept so onBackPressed can collapse an expanded search instead of leaving the screen; it
     * stays null when no SearchManager is available.
     */
    private var searchView: SearchView? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MarketBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarLayout.toolbar)
        enableHomeUp()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(R.string.title_categories)
        // A swipe reports its new page here, which keeps the highlighted tab and the subcategory
        // row matched to the visible page.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                selectCategory(position)
            }
        })
        presenter.loadCategories()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.market_menu, menu)
        // Cart actions
        val cartActionView = menu.findItem(R.id.action_cart).actionView
        cartBadge = cartActionView.findViewById(R.id.notification_badge)
        cartActionView.setOnClickListener {
            startActivity(MyCartActivity::class)
        }
        // Account actions
        menu.findItem(R.id.action_my_account)?.actionView?.let {
            accountBadge = it.findViewById(R.id.notification_badge)
            it.setOnClickListener { getMarketBinder().openPaymentHistory(this@MarketActivity) }
        }
        // Search
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager?
        if (searchManager != null) {
            val searchMenuItem = menu.findItem(R.id.action_search)
            val searchView = searchMenuItem.actionView as SearchView
            this.searchView = searchView
            searchView?.queryHint = getString(R.string.search_hint)
            searchView?.setSearchableInfo(
                searchManager.getSearchableInfo(ComponentName(applicationContext, SearchActivity::class.java)),
            )
        }
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // With no pages yet, every item is hidden and the presenter is not asked for state. Once
        // pages exist, all items show and refreshState is called, and its answers come back
        // through showCartCount and setAccountBadgeVisible.
        if ((pagerAdapter?.itemCount ?: 0) > 0) {
            for (i in 0 until menu.size()) {
                menu.getItem(i).setVisible(true)
            }
            presenter.refreshState()
        } else {
            for (i in 0 until menu.size()) {
                menu.getItem(i).setVisible(false)
            }
        }
        // These lines run after the loops, so the filter item is always hidden and the account
        // item follows hasReachedMileageTier whatever the page count.
        menu.findItem(R.id.action_filter).setVisible(false)
        menu.findItem(R.id.action_my_account).setVisible(getMarketBinder().hasReachedMileageTier)
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        // Forces onPrepareOptionsMenu each time the screen returns, so the badges and the account
        // item are refreshed.
        invalidateOptionsMenu()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // An account tap can also arrive as a menu item selection, and the event is still passed
        // on to super.
        if (item.itemId == R.id.action_my_account) {
            getMarketBinder().openPaymentHistory(this)
        }

        return super.onOptionsItemSelected(item)
    }

    override fun showCartCount(count: Int) {
        cartBadge?.text = count.toString()
        cartBadge?.setVisibleIf(count > 0)
    }

    override fun setAccountBadgeVisible(visible: Boolean) {
        accountBadge?.setVisibleIf(visible)
    }

    override fun showLoading() {
        binding.progressBar.show()
    }

    override fun hideLoading() {
        binding.progressBar.hide()
    }

    override fun showCategories(categories: List<Category>) {
        // Old tabs are removed first, so a repeated call replaces the tabs rather than adding to
        // them. Each tab's index matches its position in categories and in the adapter.
        binding.categoryTabBar.removeAllViews()
        this.categories = categories
        categories.onEachIndexed { index, category ->
            val binding = CategoryTabBinding.inflate(layoutInflater, this.binding.categoryTabBar, false)
            binding.iconView.loadResized(category.icon)
            binding.nameView.text = category.name
            binding.root.setOnClickListener {
                selectCategory(index)
            }
            this.binding.categoryTabBar.addView(binding.root)
        }
        // Each call installs a new adapter, which replaces the pager's pages.
        // invalidateOptionsMenu then reveals the menu now that itemCount is positive.
        pagerAdapter = CategoryAdapter(this@MarketActivity).also {
            it.setCategories(categories)
            binding.viewPager.adapter = it
        }
        invalidateOptionsMenu()
    }

    override fun onPause() {
        super.onPause()
        presenter.syncCart()
    }

    override fun onPostResume() {
        super.onPostResume()
        presenter.reloadCart()
    }

    override fun onBackPressed() {
        val searchView = this.searchView
        // Back first collapses an expanded search view and leaves the activity only when search is
        // iconified or absent.
        if (searchView != null && !searchView.isIconified) {
            searchView.onActionViewCollapsed()
        } else {
            super.onBackPressed()
        }
    }

    private fun selectCategory(position: Int) {
        var selectedView: View? = null
        // Only the tab whose index equals position is selected, and its subcategories are rendered
        // inside the loop. A position outside the tabs deselects every tab and leaves the
        // subcategory row unchanged.
        binding.categoryTabBar.getChildViews().forEachIndexed { index, view ->
            view.isSelected = position == index
            if (view.isSelected) {
                selectedView = view
                renderSubCategories(categories[index].subCategories)
            }
        }
        // Center the selected tab in the visible part of the tab bar
        selectedView?.post {
            val scrollX = selectedView?.left.intOrZero() -
                (binding.categoryScrollView.width - selectedView?.width.intOrZero()) / 2
            binding.categoryScrollView.smoothScrollTo(scrollX, 0)
        }
        // The pager moves only when it has a page at this position; for example, a tap on tab 2
        // with three pages sets currentItem to 2.
        if (binding.viewPager.adapter?.itemCount.intOrZero() > position) {
            binding.viewPager.let { it.currentItem = position }
        }
    }

    private fun renderSubCategories(subCategories: List<Category>?) {
        binding.subCategoryTabBar.removeAllViews()
        // A null or empty list hides the row, and the bar is cleared first so the previous
        // category's subcategories never remain.
        binding.subCategoryScrollView.setVisibleIf((subCategories ?: emptyList()).isNotEmpty())
        subCategories?.onEach { category ->
            val binding = SubCategoryTabBinding.inflate(layoutInflater, this.binding.subCategoryTabBar, false)
            binding.nameView.text = category.name
            // As in CategoryActivity, only the id and name are passed, with no slug.
            binding.root.setOnClickListener {
                startActivity(CategoryActivity::class) {
                    putExtra("category_id", category.id)
                    putExtra("category_name", category.name)

                }
            }
            this.binding.subCategoryTabBar.addView(binding.root)
        }
    }
}
