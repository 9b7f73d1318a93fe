/*
 * Binds the home screen's widgets to HomeView and hands user actions to HomePresenter. initialize
 * injects this object, takes the presenter, attaches itself, wires product clicks to activity
 * launches, then calls subscribe. The options menu stays hidden until the first showProducts sets
 * productsLoaded and invalidates it. After categories are drawn, the category bar scrolls right
 * and back once as a hint, unless it is already at its right end. The host activity must call
 * initialize first and onDestroy last.
 */
package app.market.home

import android.app.SearchManager
import android.content.ComponentName
import android.content.Context
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.HorizontalScrollView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valmebex.mobpay.R
import app.image.loadResized
import app.navigation.startActivity
import com.valmebex.mobpay.binding.CategoryTabBinding
import app.ui.list.ProductActionListener
import app.view.hide
import app.view.setVisibleIf
import app.view.show

import com.valmebex.mobile.market.activity.CategoryActivity
import com.valmebex.mobile.market.cart.MyCartActivity
import app.di.MarketComponentProvider
import com.valmebex.mobile.market.favorite.FavoritesActivity
import com.valmebex.mobile.market.model.Category
import com.valmebex.mobile.market.model.Product
import com.valmebex.mobile.market.model.ProductsGroup
import com.valmebex.mobile.market.product.AddToCartActivity
import com.valmebex.mobile.market.product.ProductInfoActivity
import com.valmebex.mobile.market.search.SearchActivity

import dagger.Lazy

import javax.inject.Inject

class HomeScreen(
  private val activity: AppCompatActivity,
  private val categoryTabBar: ViewGroup,
  private val recyclerView: RecyclerView,
  private val progressBar: ProgressBar,
  private val buttonRefresh: View,
  private val extraCategories: List<Category> = emptyList(),
  private val categoryClickListener: ((Category) -> Unit)? = null)
  : HomeView {

  /** Used to get access to [HomePresenter] instance */
  @Inject lateinit var presenterProvider: Lazy<HomePresenter>

  /** User interaction with this screen */
  lateinit var presenter: HomePresenter

  /**
   * Null until createOptionsMenu inflates the cart action, so earlier setCartCount calls change
   * nothing.
   */
  private var cartBadge: TextView? = null

  /** Used to detect if [showProducts] was invoked or not to prepare menu properly */
  private var productsLoaded = false

  private var categoryScroll: HorizontalScrollView? = null
  private var searchView: SearchView? = null

  /**
   * Set once the bar reaches its right end; it is never reset, so the scroll hint plays at most
   * once per screen.
   */
  private var autoScrolled = false

  private val scrollListener: ViewTreeObserver.OnScrollChangedListener =
    ViewTreeObserver.OnScrollChangedListener {
      // The tree observer reports scrolls of any view in the window, so this checks the bar
      // itself. It stops as soon as the bar cannot move right, whether the user, the hint or a bar
      // too short to overflow caused that.
      if (categoryScroll?.canScrollHorizontally(1) == false) {
        removeScrollListener()
      }
    }

  private fun removeScrollListener() {
    autoScrolled = true
    categoryScroll?.viewTreeObserver?.let {
      if (it.isAlive) it.removeOnScrollChangedListener(scrollListener)
    }
  }

  private val adapter: HomeAdapter = HomeAdapter()

  /**
   * The application object must implement MarketComponentProvider, or this cast throws.
   */
  private val injector: MarketComponentProvider get() = activity.applicationContext as MarketComponentProvider

  /**
   * Initiate all required resources and dependencies
   */
  fun initialize() {
    // inject view
    injector.marketPresenterComponent.injectHomeScreen(this)

    // get presenter
    presenter = presenterProvider.get()
    // Attach must come before subscribe below, since loading starts there and drives this view.
    // categoryTabBar must be a direct child of a HorizontalScrollView, or the cast that follows
    // throws.
    presenter.attachView(this)

    // saves scroll of category bar to automatically scroll to the begin
    categoryScroll = categoryTabBar.parent as HorizontalScrollView

    // initialize adapter and recycler's view
    adapter.setClickListener(object : ProductActionListener {
      override fun onAddToCart(product: Product) {
        activity.startActivity(AddToCartActivity::class) {
          putExtra("product_id", product.id)
        }
      }

      override fun onCategorySelected(category: Category) {
        activity.startActivity(CategoryActivity::class) {
          putExtra("category_id", category.id)
          putExtra("category_name", category.name)
        }
      }

      override fun onProductClicked(product: Product) {
        activity.startActivity(ProductInfoActivity::class) {
          putExtra("product_id", product.id)
        }
      }

      override fun onFavoriteChanged(product: Product, position: Int) {
        presenter.toggleFavorite(product, position)
      }
    })
    recyclerView.apply {
      adapter = this@HomeScreen.adapter
      addItemDecoration(this@HomeScreen.adapter.itemDecoration())
      // Two columns; the adapter's span lookup decides which rows take the full width.
      layoutManager = GridLayoutManager(activity, 2).apply {
        spanSizeLookup = this@HomeScreen.adapter.spanSizeLookup()
      }
    }

    // Retries the whole home load; the button is shown only after a failed load.
    buttonRefresh.setOnClickListener(::onRefreshClick)

    // subscribe to data changes
    presenter.subscribe()
  }

  fun refreshCart() {
    presenter.refreshCart()
  }

  fun createOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
    // initialize menu
    menuInflater.inflate(R.menu.home, menu)

    val cartAction = menu.findItem(R.id.action_cart).actionView
    cartBadge = cartAction.findViewById(R.id.cart_count)
    cartAction.setOnClickListener(::onCartClick)

    // Without a SearchManager, searchView stays null and the search collapse methods do nothing.
    val searchManager = activity.getSystemService(Context.SEARCH_SERVICE) as SearchManager?
    if (searchManager != null) {
      searchView = menu.findItem(R.id.action_search).actionView as SearchView
      searchView?.apply {
        setQueryHint(activity.getString(R.string.search_hint))
        setSearchableInfo(searchManager.getSearchableInfo(ComponentName(activity, SearchActivity::class.java)))
      }
    }
  }

  fun prepareOptionsMenu(menu: Menu) {
    // Before products arrive, every item is hidden; showProducts invalidates the menu to get here
    // again.
    if (!productsLoaded) {
      for (i in 0 until menu.size()) {
        menu.getItem(i).isVisible = false
      }
      return
    }
    for (i in 0 until menu.size()) {
      val item = menu.getItem(i)
      // action_hidden is never shown, even after loading.
      item.isVisible = item.itemId != R.id.action_hidden
    }
    updateFavoriteIcon(menu)
    // Fills cartBadge, which exists only after createOptionsMenu.
    presenter.updateCartCount()
  }

  private fun updateFavoriteIcon(menu: Menu) {
    if (presenter.hasFavorites()) {
      menu.findItem(R.id.action_favorites).setIcon(R.drawable.ic_favorite_filled)
    } else {
      menu.findItem(R.id.action_favorites).setIcon(R.drawable.ic_favorite_empty)
    }
  }

  override fun showCategories(categories: List<Category>) {
    // Rebuilds the bar from scratch on each call, extra categories first, then the loaded ones.
    categoryTabBar.removeAllViews()
    extraCategories.toMutableList().apply {
      addAll(categories)
    }.forEach { category ->
      CategoryTabBinding.inflate(LayoutInflater.from(categoryTabBar.context), categoryTabBar, false).let { binding ->
        binding.iconView.loadResized(category.icon)
        binding.nameView.text = category.name
        binding.root.setOnClickListener {
          onCategoryTabClick(category, it)
        }
        categoryTabBar.addView(binding.root)
      }
    }
    // hint that the category bar scrolls, unless the user already scrolled it
    categoryScroll?.postDelayed({
      // Wait 3 s, scroll to the end, then return to the start 1 s later; reaching the end also
      // triggers removeScrollListener.
      if (!autoScrolled) {
        categoryScroll?.fullScroll(View.FOCUS_RIGHT)
        categoryScroll?.postDelayed({ scrollToStart() }, 1000)
      }
    }, 3000)

    categoryScroll?.viewTreeObserver?.addOnScrollChangedListener(scrollListener)
  }

  override fun showLoading() {
    progressBar.show()
  }

  override fun hideLoading() {
    progressBar.hide()
  }

  override fun showProducts(data: List<ProductsGroup>) {
    // Lets prepareOptionsMenu show the menu once invalidateOptionsMenu runs.
    productsLoaded = true
    adapter.setGroups(data)
    activity.invalidateOptionsMenu()
  }

  override fun disableFavorites() {
    adapter.setFavoriteEnabled(false)
  }

  override fun refreshMenu() {
    activity.invalidateOptionsMenu()
  }

  override fun hideRefreshButton() {
    buttonRefresh.hide()
  }

  /**
   * Lets the presenter redraw after a favourites change only while this activity is resumed.
   */
  override fun getLifecycleState(): Lifecycle.State = activity.lifecycle.currentState

  override fun showRefreshButton() {
    buttonRefresh.show()
  }

  override fun setCartCount(count: Int) {
    cartBadge?.text = count.toString()
    // A count of 3 shows "3"; zero hides the badge.
    cartBadge?.setVisibleIf(count > 0)
  }

  override fun showMessage(res: Int) {
    Toast.makeText(activity, activity.getText(res), Toast.LENGTH_SHORT).show()
  }

  override fun updateProductFavorite(position: Int) {
    adapter.notifyItemChanged(position)
  }

  override fun enableFavorites() {
    adapter.setFavoriteEnabled(true)
  }

  fun onDestroy() {
    // Detaching first means any doFinally that runs during disposal finds no view to update.
    presenter.detachView()
    presenter.onDestroy()
  }

  fun resetSearch() {
    // Collapses an open search, then refreshes the cart and redraws the cached lists so favourite
    // flags match the current favourites.
    if (searchView != null && (!searchView!!.isIconified)) {
      searchView?.onActionViewCollapsed()
    }
    presenter.refreshCart()
    presenter.showCachedData()
  }

  fun collapseSearchView(): Boolean {
    // Returns true only when an expanded search view was collapsed, so the caller can treat the
    // event as handled.
    if (searchView != null && (!searchView!!.isIconified)) {
      searchView?.onActionViewCollapsed()
      return true
    }
    return false
  }

  fun handleMenuItem(item: MenuItem) {
    if (item.itemId == R.id.action_favorites) {
      activity.startActivity(FavoritesActivity::class)
    }
  }

  private fun onRefreshClick(view: View) {
    presenter.loadHome()
  }

  private fun onCartClick(view: View) {
    activity.startActivity(MyCartActivity::class)
  }

  private fun scrollToStart() {
    categoryScroll?.fullScroll(View.FOCUS_LEFT)
  }

  private fun onCategoryTabClick(category: Category, view: View) {
    // Extra categories go to the supplied callback and do nothing if it is null; the others open
    // CategoryActivity. Matching uses the category's equals.
    if (extraCategories.contains(category)) {
      categoryClickListener?.invoke(category)
    } else {
      activity.startActivity(CategoryActivity::class) {
        putExtra("category_id", category.id)
        putExtra("category_name", category.name)
      }

    }
  }
}
