/*
 * Loads the home catalogue and pushes categories and product groups to a HomeView, marking each
 * product's favourite flag from the favourites provider before display. subscribe starts
 * cart-count and favourite-change listeners and the first load. The last loaded lists are kept so
 * the screen can be redrawn without a new request. Every subscription goes into one
 * CompositeDisposable that onDestroy disposes. The view must be attached before subscribe or
 * loadHome, because their side effects reach it through the nullable view.
 */
package app.market.home

import androidx.lifecycle.Lifecycle

import app.api.FavDataProvider
import app.api.MarketDataProvider
import app.market.util.CartData
import app.mvp.BasePresenter
import com.valmebex.mobpay.R

import com.valmebex.mobile.market.model.Category
import com.valmebex.mobile.market.model.Product
import com.valmebex.mobile.market.model.ProductsGroup

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class HomePresenter(
  private val cartData: CartData,
  private val favDataProvider: FavDataProvider,
  private val marketDataProvider: MarketDataProvider)
  : BasePresenter<HomeView>() {

  /**
   * Holds every subscription this presenter starts; once disposed in onDestroy, anything later
   * added to it is disposed at once.
   */
  private val disposables = CompositeDisposable()

  /**
   * Set only by a successful loadHome, so showCachedData can redraw without a request; empty until
   * then.
   */
  private var categories: List<Category> = emptyList()

  private var productGroups: List<ProductsGroup> = emptyList()

  override fun onDestroy() {
    super.onDestroy()
    disposables.dispose()
  }

  /**
   * Call after attachView: loadHome's doOnSubscribe hides the refresh button and shows loading
   * through the view.
   */
  fun subscribe() {
    disposables.add(cartData.countChanges().subscribe(
      { updateCartCount() },
      { ignoreCartError(it) }
    ))
    disposables.add(favDataProvider.observeChanges()
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        {
          view?.refreshMenu()
          // A favourites change only rebuilds the menu while paused; the lists are redrawn with
          // fresh flags only when the screen is resumed.
          if (view?.getLifecycleState() == Lifecycle.State.RESUMED) showCachedData() },
        { ignoreFavoritesError(it) }
      ))

    loadHome()
  }

  fun hasFavorites(): Boolean {
    return favDataProvider.favoriteIds().isNotEmpty()
  }

  fun updateCartCount() {
    view?.setCartCount(cartData.itemCount)
  }

  fun showCachedData() {
    // No successful load yet (or an empty result), so neither categories nor products are redrawn.
    if (productGroups.isEmpty()) {
      return
    }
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
    // Runs on the io scheduler and delivers on the main thread; favourite flags are set in
    // doOnSuccess before the lists are stored and shown.
    val disposable = marketDataProvider.load()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .doOnSubscribe {
        view?.hideRefreshButton()
        view?.showLoading()
      }
      .doFinally {
        // doFinally runs after success, after error and on disposal, so the spinner is always
        // hidden.
        view?.hideLoading()
      }
      // for each group, add favorite flag
      .doOnSuccess {
        it.productGroups.forEach { group ->
          markFavorites(group.products)
        }
      }
      .doOnError { view?.showRefreshButton() }
      .subscribe({
        categories = it.categories
        productGroups = it.productGroups
        view?.showCategories(it.categories)
        view?.showProducts(it.productGroups)
      }, ::ignoreLoadError)
    disposables.add(disposable)
  }

  fun toggleFavorite(product: Product, position: Int) {
    // isFavorite is read as the requested state: false removes and true adds; on failure the flag
    // is flipped back and that row redrawn.
    val observable = if (!product.isFavorite) {
      favDataProvider.removeFavorite(product)
    } else {
      favDataProvider.addFavorite(product)
    }
    val disposable = observable
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .doOnSubscribe {
        view?.showLoading()
        view?.disableFavorites()
      }
      .doFinally {
        view?.hideLoading()
        view?.enableFavorites()
      }
      .subscribe({
      }, {
        // revert change, show message
        product.isFavorite = !product.isFavorite
        view?.updateProductFavorite(position)
        view?.showMessage(R.string.favorite_error)

      })
    disposables.add(disposable)
  }

  /**
   * Clear current user's shopping cart
   */
  fun clearCart() {
    cartData.clear()
  }

  private fun markFavorites(products: List<Product>) {
    // Reads the ids once per call and sets every product's flag, so stale flags are cleared too;
    // with ids [4, 7], products 7 and 9 become true and false.
    favDataProvider.favoriteIds().let { ids ->
      products.forEach { product ->
        if (product != null) {
          product.isFavorite = ids.any { it == product.id }
        }
      }
    }
  }

  fun refreshCart() {
    cartData.refresh()
  }

  /**
   * Giving RxJava an error consumer, even an empty one, keeps failures from going to its global
   * error handler.
   */
  private fun ignoreLoadError(error: Throwable) {

  }

  private fun ignoreFavoritesError(error: Throwable) {
  }

  private fun ignoreCartError(error: Throwable) {
  }
}
