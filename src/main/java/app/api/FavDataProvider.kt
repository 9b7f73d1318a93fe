package app.api

import app.di.MarketBinder
import com.valmebex.mobile.market.database.dao.FavoritesDao
import com.valmebex.mobile.market.model.Product
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

/**
 * The ids of the favourite products, kept in memory. A signed-in user's favourites live on the
 * server (favorite-products), a guest's in the favourites database. They are loaded again when the
 * user logs in or out.
 */
class FavDataProvider(
    private val api: MarketApi,
    private val favDao: FavoritesDao,
    private val marketBinder: MarketBinder
) {
    private val ids = LinkedHashSet<Long>()
    private val changes = PublishSubject.create<Collection<Long>>()
    private var loading: Disposable? = null
    private var changeCount = 0

    init {
        reload()
        Observable.merge(marketBinder.getLoginStream(), marketBinder.getLogoutStream())
            .subscribe({ reload() }, { })
    }

    fun favoriteIds(): Collection<Long> = ids

    fun observeChanges(): Observable<Collection<Long>> = changes

    fun addFavorite(product: Product): Completable =
        (if (marketBinder.isLoggedIn) api.addFavorites(listOf(product.id)) else Completable.fromAction { favDao.insert(product.id) })
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete { changeCount++; update { ids.add(product.id) } }

    fun removeFavorite(product: Product): Completable =
        (if (marketBinder.isLoggedIn) api.removeFavorites(listOf(product.id)) else Completable.fromAction { favDao.delete(product.id) })
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete { changeCount++; update { ids.remove(product.id) } }

    private fun reload() {
        val changesBefore = changeCount
        val source = if (marketBinder.isLoggedIn) {
            // Pages are read until the server returns an empty one.
            Observable.range(0, Int.MAX_VALUE)
                .concatMapSingle { api.getFavoriteProducts(it) }
                .takeWhile { it.isNotEmpty() }
                .flatMapIterable { page -> page.map { it.id } }
                .toList()
        } else {
            Single.fromCallable { favDao.getIds() }
        }
        loading?.dispose()
        loading = source.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ loaded ->
                // A change made while loading may be missing from what was read: read again.
                if (changeCount != changesBefore) reload() else update { ids.clear(); ids.addAll(loaded) }
            }, { })
    }

    private fun update(change: () -> Unit) {
        change()
        changes.onNext(ids)
    }
}
