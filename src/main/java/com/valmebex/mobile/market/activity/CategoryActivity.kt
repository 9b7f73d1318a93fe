/*
 * Shows the products of one category, found by a positive id or a non-blank slug from the
 * launching intent, with a row of subcategory tabs above them. onCreate passes the same id and
 * slug to a ProductListView fragment and asks the presenter to load the category, and the
 * presenter answers through showTitle and showSubCategories. The cart and account badges are
 * looked up once in onCreateOptionsMenu. Each menu preparation then asks the presenter to refresh
 * them, and the answers arrive through showCartCount and setAccountBadgeVisible. The cart is
 * synced on pause and reloaded after resume.
 */
package com.valmebex.mobile.market.activity

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.navigation.startActivity
import app.view.hide
import app.view.setVisibleIf
import app.view.show
import com.valmebex.mobpay.R
import com.valmebex.mobpay.binding.CategoryBinding
import com.valmebex.mobpay.binding.SubCategoryTabBinding
import app.market.product.list.ProductListView
import app.market.util.longId
import app.di.MarketComponentProvider
import com.valmebex.mobile.market.cart.MyCartActivity
import com.valmebex.mobile.market.model.Category
import dagger.Lazy
import javax.inject.Inject

class CategoryActivity : BaseMarketActivity<CategoryDetailView, CategoryDetailPresenter>(),
    CategoryDetailView {

    @Inject
    lateinit var presenterProvider: Lazy<CategoryDetailPresenter>
    /**
     * presenterProvider is a dagger Lazy, so the presenter is built at the first get call here,
     * and injectDependencies must have filled the field before that.
     */
    override fun createPresenter(): CategoryDetailPresenter = presenterProvider.get()
    override fun createView(): CategoryDetailView = this
    override fun injectDependencies() {
        (application as MarketComponentProvider).marketPresenterComponent.injectCategoryActivity(this)
    }

    private lateinit var binding : CategoryBinding
    /**
     * Both badges stay null until onCreateOptionsMenu runs, and the presenter callbacks use safe
     * calls, so an answer that arrives earlier is dropped.
     */
    private var cartBadge: TextView? = null
    private var accountBadge: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CategoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarLayout.toolbar)
        enableHomeUp()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val categoryName = intent.getStringExtra("category_name")
        // The title comes from the extra before validation, and showTitle ignores a null or blank
        // name, which leaves the default title in place.
        showTitle(categoryName ?: "")
        val categoryId = intent.longId("category_id")
        val slug = intent.getStringExtra("slug") ?: ""
        // Either key is enough. Id 0 with slug "shoes" passes and id 12 with a blank slug passes,
        // but id 0 with a blank slug closes the screen before any fragment is added or any load
        // starts.
        if (categoryId <= 0 && slug.isBlank()) {
            finish()
            return
        }
        // The fragment gets the same two values under the same keys, so the product list and the
        // presenter work from one category.
        val productFragment: Fragment = ProductListView()
        val bundle = Bundle()
        bundle.putLong("category_id", categoryId)
        bundle.putString("slug", slug)
        productFragment.arguments = bundle
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment, productFragment)
            .commit()
        presenter.loadCategory(categoryId, slug)
    }

    override fun showSubCategories(categories: List<Category>) {
        if (categories.isEmpty()) {
            binding.subCategoryScrollView.hide()
            return
        }
        binding.subCategoryScrollView.show()
        categories.onEach { category ->
            val binding = SubCategoryTabBinding.inflate(layoutInflater, this.binding.subCategoryTabBar, false)
            binding.nameView.text = category.name
            // A tap opens a new CategoryActivity with only the id and name, so the child screen
            // resolves its category by id alone.
            binding.root.setOnClickListener {
                startActivity(CategoryActivity::class) {
                    putExtra("category_id", category.id)
                    putExtra("category_name", category.name)
                }
            }
            this.binding.subCategoryTabBar.addView(binding.root)
        }
    }

    override fun showTitle(title: String?) {
        if ((title ?: "").isNotBlank()) {
            setTitle(title)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_with_cart_and_account, menu)
        // Cart actions
        val cartActionView = menu.findItem(R.id.action_cart).actionView
        cartActionView?.setOnClickListener {
            val intent = Intent(this, MyCartActivity::class.java)
            startActivity(intent)
        }
        cartBadge = cartActionView.findViewById(R.id.notification_badge)
        val accountActionView = menu.findItem(R.id.action_my_account).actionView
        accountActionView?.setOnClickListener {
            getMarketBinder().openPaymentHistory(this@CategoryActivity)
        }
        accountBadge = accountActionView.findViewById(R.id.notification_badge)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // The presenter reports back through showCartCount and setAccountBadgeVisible, which update the
        // badges found in onCreateOptionsMenu.
        presenter.refreshCartCount()
        presenter.refreshAccountBadge()
        val accountMenuItem = menu.findItem(R.id.action_my_account)
        // The account item is shown only while the market binder reports hasReachedMileageTier,
        // and this is checked again on every menu preparation.
        accountMenuItem.setVisible(getMarketBinder().hasReachedMileageTier)

        return super.onPrepareOptionsMenu(menu)
    }

    override fun showCartCount(count: Int) {
        cartBadge?.text = count.toString()
        // The badge hides at zero. A count of 3 shows "3", while a count of 0 sets the text to "0"
        // but hides the view.
        cartBadge?.setVisibleIf(count > 0)
    }

    override fun setAccountBadgeVisible(visible: Boolean) {
        accountBadge?.setVisibleIf(visible)
    }

    override fun onPause() {
        super.onPause()
        presenter.syncCart()
    }

    override fun onPostResume() {
        super.onPostResume()
        // The cart is reloaded each time the activity comes back to the foreground, after being
        // synced in onPause.
        presenter.reloadCart()
    }
}
