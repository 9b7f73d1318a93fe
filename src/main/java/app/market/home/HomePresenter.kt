package app.market.home

import androidx.lifecycle.Lifecycle

import app.api.FavDataProvider
import app.api.MarketDataProvider
import app.market.util.CartData
import app.mvp.BasePresenter
import app.StringResources

import com.valmebex.mobile.market.model.Category
import com.valmebex.mobile.market.model.Product
import com.valmebex.mobile.market.model.ProductsGroup

import e.a.x.b.a_2
import e.a.y.b_2

/**
 * Subscriptions are collected in disposables and released in onDestroy.
 */
class HomePresenter(
  private val cartData: CartData,
  private val favDataProvider: FavDataProvider,
  private val marketDataProvider: MarketDataProvider)
  : BasePresenter<HomeView>() {

  private val disposables = b_2()

  /**
   * Holds the last successful load. Empty until then.
   */
  private var categories: List<Category> = emptyList()

  private var productGroups: List<ProductsGroup> = emptyList()

  override fun onDestroy() {
    super.onDestroy()
    disposables.d()
  }

  fun subscribe() {
    disposables.c(cartData.observeCartCount().F(
      { updateCartCount() },
      { ignoreCartError(it) }
    ))
    disposables.c(favDataProvider.observeChanges()
      .z(a_2.a())
      .F(
        {
          view?.refreshMenu()
          // The menu is always refreshed. The product list is redrawn only while the screen is
          // resumed.
          if (view?.getLifecycleState() == Lifecycle.State.RESUMED) showCachedData() },
        { ignoreFavoritesError(it) }
      ))

    loadHome()
  }

  fun hasFavorites(): Boolean {
    return favDataProvider.favoriteIds().isNotEmpty()
  }

  fun updateCartCount() {
    view?.setCartCount(cartData.count)
  }

  fun showCachedData() {
    // Nothing is drawn before the first successful load.
    if (productGroups.isEmpty()) {
      return
    }
    // Flags are recomputed because favorites may have changed since loading.
    productGroups.forEach { group ->
      markFavorites(group.products)
    }
    view?.showCategories(categories)
    view?.showProducts(productGroups)
  }

  /**
   * Load initial set of data
   *
   * @see MarketDataProvider.load
   */
  fun loadHome() {
    val disposable = marketDataProvider.load()
      .v(e.a.e0.a_2.c())
      .p(a_2.a())
      .h {
        view?.hideRefreshButton()
        view?.showLoading()
      }
      .f {
        view?.hideLoading()
      }
      // for each group, add favorite flag
      .i {
        // Each product's favorite flag is set from the current favorite ids.
        it.productGroups.forEach { group ->
          markFavorites(group.products)
        }
      }
      .g { view?.showRefreshButton() }
      .t({
        // Kept so showCachedData can redraw without loading again.
        categories = it.categories
        productGroups = it.productGroups
        view?.showCategories(it.categories)
        view?.showProducts(it.productGroups)
      }, ::ignoreLoadError)
    disposables.c(disposable)
  }

  fun toggleFavorite(product: Product, position: Int) {
    // The current flag decides whether this removes or adds the favorite.
    val observable = if (product.isFavorite) {
      favDataProvider.removeFavorite(product)
    } else {
      favDataProvider.addFavorite(product)
    }
    val disposable = observable
      .l(e.a.e0.a_2.c())
      .i(a_2.a())
      .g {
        view?.showLoading()
        view?.hideLoadingMore()
      }
      .e {
        view?.hideLoading()
        view?.showLoadingMore()
      }
      .j({
      }, {
        // revert change, show message
        product.isFavorite = !product.isFavorite
        // On failure, the flag is inverted, the row at position is rebound and an error message is
        // shown.
        view?.updateProductFavorite(position)
        view?.showMessage(StringResources.favorite_error)
      })
    disposables.c(disposable)
  }

  /**
   * Clear current user's shopping cart
   */
  fun clearCart() {
    cartData.clear()
  }

  private fun markFavorites(products: List<Product>) {
    favDataProvider.favoriteIds().let { ids ->
      products.forEach { product ->
        if (product != null) {
          // A product counts as a favorite only when its id is among the stored favorite ids.
          product.isFavorite = ids.any { it == product.id }
        }
      }
    }
  }

  fun refreshCart() {
    cartData.refresh()
  }

  private fun ignoreLoadError(error: Throwable) {

  }

  private fun ignoreFavoritesError(error: Throwable) {
  }

  private fun ignoreCartError(error: Throwable) {
  }
}
