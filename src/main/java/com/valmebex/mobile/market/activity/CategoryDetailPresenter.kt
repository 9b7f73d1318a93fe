/*
 * Loads one category's details and keeps a cart count and an account badge current for a
 * CategoryDetailView. loadCategory opens three subscriptions: category data, cart count changes
 * and the pending-order flag. Their handlers push results to the view, and onDestroy disposes all
 * three. The count and flag handlers ignore the emitted value and re-read cartData and
 * marketBinder instead, and every stream error is swallowed.
 */
package com.valmebex.mobile.market.activity

import app.api.MarketDataProvider
import app.di.MarketBinder
import app.market.util.CartData
import app.mvp.BasePresenter
import com.valmebex.mobile.market.model.CategoryInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CategoryDetailPresenter(
    private val marketBinder: MarketBinder,
    private val cartData: CartData,
    private val marketDataProvider: MarketDataProvider

) : BasePresenter<CategoryDetailView>() {

    private var categorySubscription: Disposable? = null
    private var cartSubscription: Disposable? = null
    private var pendingOrderSubscription: Disposable? = null

    override fun onDestroy() {
        super.onDestroy()

        categorySubscription?.dispose()
        cartSubscription?.dispose()
        pendingOrderSubscription?.dispose()
    }

    fun reloadCart() {
        cartData.clear()
    }

    /**
     * The filter lets a category through when its id matches, or when slug is non-blank and equal
     * to it; with id 7 and slug "", only id 7 passes. Category work runs on the io scheduler and
     * view calls run on the main thread.
     */
    fun loadCategory(id: Long, slug: String) {
        categorySubscription = marketDataProvider.getCategoryDetails()
            .subscribeOn(Schedulers.io())
            .filter { info -> info.id == id || slug.isNotBlank() && info.slug == slug }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onCategoryLoaded, this::ignoreCategoryError)

        // There is no observeOn here, so onCartCountChanged runs on whichever thread countChanges
        // emits on.
        cartSubscription = cartData.countChanges()
            .subscribe(this::onCartCountChanged, this::ignoreCategoryError)

        pendingOrderSubscription = marketBinder.getPendingOrderStream()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onPendingOrderChanged, this::ignoreBinderError)
    }

    private fun onCategoryLoaded(category: CategoryInfo) {
        view?.showSubCategories(category.subCategories)
        view?.showTitle(category.name)
    }

    /**
     * The emitted count is ignored; cartData.itemCount is read again.
     */
    private fun onCartCountChanged(count: Int) {
        refreshCartCount()
    }

    /**
     * An error ends that stream with no view update.
     */
    private fun ignoreCategoryError(e: Throwable) {
    }

    private fun onPendingOrderChanged(hasPendingOrder: Boolean) {
        refreshAccountBadge()
    }

    private fun ignoreBinderError(e: Throwable) {
    }

    fun syncCart() {
        cartData.sync()
    }

    fun refreshCartCount() {
        view?.showCartCount(cartData.itemCount)

    }

    fun refreshAccountBadge() {
        // Only a logged-in user gets this updated; for a guest the view keeps its current account
        // badge.
        if (marketBinder.isLoggedIn) {
            view?.setAccountBadgeVisible(marketBinder.hasPendingOrder())
        }
    }
}
