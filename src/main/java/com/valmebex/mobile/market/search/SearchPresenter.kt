/*
 * Runs product searches and keeps the favorite flags on the results in step with the favorites
 * source. search fetches on the io scheduler, marks each product as favorite or not, and on the
 * main thread moves the screen through progress, list and no-result states. The last non-empty
 * results are kept, so reloadProducts can re-apply favorites without a new request. Favorite
 * toggles run as separate requests that undo the card's flag if they fail. Their subscriptions
 * share one CompositeDisposable with the favorites-change subscription, while the search keeps its
 * own handle so a new search can cancel the one before it.
 */
package com.valmebex.mobile.market.search

import androidx.lifecycle.Lifecycle
import app.api.FavDataProvider
import app.api.MarketApi
import app.di.MarketBinder
import app.mvp.BasePresenter
import com.valmebex.mobpay.R
import com.valmebex.mobile.market.model.Product
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException

class SearchPresenter(
    private val api: MarketApi,
    private val marketBinder: MarketBinder,
    private val favDataProvider: FavDataProvider
) : BasePresenter<SearchScreen>() {

    private val disposables = CompositeDisposable()

    private var searchDisposable: Disposable? = null

    private var products: List<Product> = emptyList()

    fun search(query: String) {
        // Cancels any search still running so its late result cannot overwrite the newer one.
        searchDisposable?.dispose()
        searchDisposable = api.searchProducts(query)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { result ->
                marketBinder.logSearch(query, result.products)
                // Runs before the subscriber, so the products the screen receives already carry
                // their favorite flags.
                applyFavorites(result.products)
            }
            .doOnSubscribe {
                view?.hideRecyclerView()
                view?.hideNoResult()
                view?.showProgress()
            }
            .doFinally {
                view?.hideProgress()
            }
            .subscribe({ result ->
                products = result.products
                if (products.isEmpty()) {
                    view?.showNoResultFor(query)
                } else {
                    view?.showRecyclerView()
                }
                // Passed even when empty, which clears any earlier cards from the list.
                view?.showProducts(result.products)
            }, { error ->
                view?.hideProgress()
                // IOException covers network failures; any other error gets the generic message.
                when (error) {
                    is IOException -> {
                        view?.showMessage(R.string.networkError)
                    }
                    else -> view?.showMessage(R.string.genericError)
                }
            })
    }

    private fun applyFavorites(products: List<Product>) {
        val ids = favDataProvider.favoriteIds()
        for (product in products) {
            if (product == null) continue
            // Each flag is set rather than only raised, so products no longer among the favorites
            // lose it; the ids are read once per call.
            product.isFavorite = ids.contains(product.id)
        }
    }

    fun observeFavoriteChanges() {
        favDataProvider.observeChanges()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ _ ->
                if (view?.getLifecycleState() == Lifecycle.State.RESUMED) {
                    reloadProducts()
                }
            }, { ignoreError(it) })
            .also { disposables.add(it) }
    }

    fun reloadProducts() {
        // Nothing is stored before a successful non-empty search, and an empty list has no flags
        // to refresh.
        if (products.isEmpty()) return
        applyFavorites(products)
        view?.showProducts(products)
    }

    fun toggleFavorite(product: Product, position: Int) {
        // The card has already set isFavorite to the new state: adds the product if it is now a
        // favorite, otherwise removes it. isFavorite itself is not changed here.
        val request = favDataProvider.let {
            if (!product.isFavorite) {
                it.removeFavorite(product)
            } else {
                it.addFavorite(product)
            }
        }

        request.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // disableFavorites stops favorite toggling, so no second toggle
                // starts while this request runs.
                view?.showProgress()
                view?.disableFavorites()
            }
            .doFinally {
                view?.hideProgress()
                view?.enableFavorites()
            }
            .subscribe({ ignoreResult() }, {
                // On failure the card's flag is flipped back and that row is redrawn, so the
                // screen matches the stored favorites again.
                product.isFavorite = !product.isFavorite
                view?.notifyItemChanged(position)
                view?.showMessage(R.string.genericError)

            })
            .also { disposables.add(it) }
    }

    private fun ignoreError(error: Throwable) = Unit

    private fun ignoreResult() = Unit

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the favorite subscriptions and any running search, so no callback reaches the
        // screen after it is destroyed.
        disposables.dispose()
        searchDisposable?.dispose()
    }
}
