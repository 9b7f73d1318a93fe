/*
 * Keeps the accumulated list of favourite products that the view redraws, adding one page per
 * load. Only one page load runs at a time, and reload clears everything and restarts from page
 * zero. toggleFavorite writes the change first, then drops unfavourited products from the list.
 */
package com.valmebex.mobile.market.favorite

import app.api.FavDataProvider
import app.api.MarketApi
import app.di.MarketBinder
import app.mvp.BasePresenter
import com.valmebex.mobile.market.model.Product
import com.valmebex.mobpay.R
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The favourite products, page by page: a signed-in user's from the server's favourites, a
 * guest's loaded one by one from the ids FavDataProvider keeps.
 */
class FavoritesPresenter(
    private val api: MarketApi,
    private val marketBinder: MarketBinder,
    private val favDataProvider: FavDataProvider
) : BasePresenter<FavoritesView>() {

    private val disposables = CompositeDisposable()
    /**
     * The running page load. Once it finishes or is disposed, isDisposed is true and the next load
     * may start.
     */
    private var loading: Disposable? = null
    private val products = mutableListOf<Product>()
    private var page = 0
    private var lastPage = false

    fun reload() {
        loading?.dispose()
        products.clear()
        page = 0
        lastPage = false
        loadNextPage()
    }

    fun loadNextPage() {
        if (lastPage || loading?.isDisposed == false) return
        val source: Single<List<Product>> = if (marketBinder.isLoggedIn) {
            api.getFavoriteProducts(page)
        } else {
            // For page 1 and 45 ids, this drops 20 and takes ids 21 to 40. concatMapSingle fetches
            // them one at a time, in order, and a single failing fetch fails the whole page.
            Observable.fromIterable(favDataProvider.favoriteIds().toList().drop(page * PAGE_SIZE).take(PAGE_SIZE))
                .concatMapSingle { api.getProduct(it) }
                .toList()
        }
        // Results arrive on the main thread. page advances on each success, and lastPage is set
        // only when a page comes back empty, so 45 ids need four loads returning 20, 20, 5 and 0.
        loading = source.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showProgress() }
            .doFinally { view?.hideProgress() }
            .subscribe({ loaded ->
                page++
                lastPage = loaded.isEmpty()
                // Marked as favourite on the device, since every product listed here is one.
                loaded.forEach { it.isFavorite = true }
                products.addAll(loaded)
                if (products.isEmpty()) view?.showEmpty() else view?.showProducts(products.toList())
            }, { view?.showMessage(R.string.genericError) })
    }

    /**
     * The heart was just cleared (or set again): the product leaves (or stays in) the list.
     */
    fun toggleFavorite(product: Product) {
        val request = if (product.isFavorite) favDataProvider.addFavorite(product) else favDataProvider.removeFavorite(product)
        disposables.add(request.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (!product.isFavorite) products.remove(product)
                if (products.isEmpty()) view?.showEmpty() else view?.showProducts(products.toList())
            }, {
                // Undoes the flip and redraws the list, so the heart shows the stored state again.
                product.isFavorite = !product.isFavorite
                view?.showProducts(products.toList())
                view?.showMessage(R.string.favorite_error)
            }))
    }

    override fun onDestroy() {
        super.onDestroy()
        loading?.dispose()
        disposables.dispose()
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
