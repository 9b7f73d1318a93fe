/*
 * Defines the screen operations HomePresenter calls to show loading, categories, products,
 * favourites state, the cart badge and messages.
 */
package app.market.home

import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle

import app.mvp.BaseView

import com.valmebex.mobile.market.model.Category
import com.valmebex.mobile.market.model.ProductsGroup

interface HomeView : BaseView {
  fun showLoading()
  fun hideLoading()

  fun showCategories(categories: List<Category>)

  /**
   * Show products list on the screen
   *
   * @param data list to show
   */
  fun showProducts(data: List<ProductsGroup>)

  fun enableFavorites()

  fun disableFavorites()

  fun refreshMenu()

  fun hideRefreshButton()

  fun showRefreshButton()

  fun setCartCount(count: Int)

  fun updateProductFavorite(position: Int)

  /**
   * Read by the presenter to decide whether a favourites change should redraw the lists.
   */
  fun getLifecycleState(): Lifecycle.State

  /**
   * Takes a string resource id.
   */
  fun showMessage(@StringRes res: Int)
}
