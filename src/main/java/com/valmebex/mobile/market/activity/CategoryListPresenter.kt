/*
 * Loads the category list behind a loading indicator and keeps the cart count and account badge
 * current for a CategoryListView. loadCategories adds three subscriptions to one
 * CompositeDisposable, which onDestroy disposes together. Unlike the detail presenter, the badge
 * follows the emitted pending-order value, and refreshState shows it without a login check.
 */
package com.valmebex.mobile.market.activity

import app.api.MarketDataProvider
import app.di.MarketBinder
import app.market.util.CartData
import app.mvp.BasePresenter
import com.valmebex.mobile.market.model.Category
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class CategoryListPresenter(
    private val marketBinder: MarketBinder,
    private val marketDataProvider: MarketDataProvider,
    private val cartData: CartData
) : BasePresenter<CategoryListView>() {

    private val subscriptions = CompositeDisposable()

    override fun onDestroy() {
        super.onDestroy()
        subscriptions.dispose()
    }

    fun refreshState() {
        view?.showCartCount(cartData.itemCount)
        view?.setAccountBadgeVisible(marketBinder.hasPendingOrder())
    }

    fun reloadCart() {
        cartData.clear()
    }

    fun loadCategories() {
        view?.showLoading()
        // delayError true lets lists already received reach the main thread before an error does;
        // doFinally hides the indicator on completion, error or disposal.
        subscriptions.add(
            marketDataProvider.getCategories()
                .observeOn(AndroidSchedulers.mainThread(), true)
                .doFinally { hideLoadingIndicator() }
                .subscribe(this::onCategoriesLoaded, this::onCategoriesError)
        )
        // There is no observeOn here, so refreshState runs on the thread countChanges emits on.
        subscriptions.add(
            cartData.countChanges()
                .subscribe(this::onCartCountChanged, this::ignoreCartError)
        )
        subscriptions.add(
            marketBinder.getPendingOrderStream()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPendingOrderChanged, this::ignoreBinderError)

        )
    }

    fun syncCart() {
        cartData.sync()
    }

    private fun hideLoadingIndicator() {
        view?.hideLoading()
    }

    private fun onCategoriesLoaded(categories: List<Category>) {
        // An empty list leaves the indicator up until doFinally hides it, and the view keeps the
        // categories it already shows.
        if (categories.isNotEmpty()) {
            view?.hideLoading()
            view?.showCategories(categories)
        }
    }

    private fun onCategoriesError(e: Throwable) {
        view?.hideLoading()
    }

    /**
     * The emitted count is not used; refreshState re-reads cartData.itemCount and the binder flag.
     */
    private fun onCartCountChanged(count: Int) {
        refreshState()
    }

    private fun ignoreCartError(e: Throwable) {
    }

    private fun onPendingOrderChanged(hasPendingOrder: Boolean) {
        view?.setAccountBadgeVisible(hasPendingOrder)
    }

    private fun ignoreBinderError(e: Throwable) {
    }
}
