/*
 * Collects every loaded page of a category into one list and re-sends the whole list after each
 * page and after each change reported by FavDataProvider. Before each send, the favourite flags
 * are recomputed from favoriteIds(). initialize has to run first because it sets the category and
 * starts page 0.
 */
package app.market.product.list

import app.api.FavDataProvider
import app.api.MarketApi
import app.api.MarketDataProvider
import app.mvp.BasePresenter
import com.valmebex.mobile.market.model.Product
import com.valmebex.mobpay.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The products of one category (by id, else by slug), page by page until a page comes back
 * empty.
 */
class ProductListPresenter(
    private val api: MarketApi,
    private val favDataProvider: FavDataProvider,
    private val marketDataProvider: MarketDataProvider
) : BasePresenter<ProductListScreen>() {

    private val disposables = CompositeDisposable()
    private var loading: Disposable? = null
    private val products = mutableListOf<Product>()
    private var categoryId = 0L
    private var slug = ""
    private var page = 0
    private var lastPage = false

    fun initialize(categoryId: Long, slug: String) {
        this.categoryId = categoryId
        this.slug = slug
        disposables.add(favDataProvider.observeChanges()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showProducts() }, { }))
        loadNextPage()
    }

    fun loadNextPage() {
        // Returns once the last page has been seen, or while the previous request's Disposable is
        // not yet disposed, so repeated load-more signals do not start duplicate requests.
        if (lastPage || loading?.isDisposed == false) return
        // A positive categoryId wins; 0, which is what the Bundle gives when no id was passed,
        // falls back to the slug.
        val source = if (categoryId > 0) api.getCategoryProducts(categoryId, page) else api.getCategoryProductsBySlug(slug, page)
        loading = source.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                page++
                lastPage = result.products.isEmpty()
                // page only advances on success, so a failed request is retried with the same page
                // number on the next call. Example: pages 0 and 1 hold products and page 2 is
                // empty, so lastPage becomes true and no more requests are made.
                products.addAll(result.products)
                showProducts()
            }, { view?.showMessage(R.string.load_error_message) })
    }

    fun toggleFavorite(product: Product, position: Int) {
        // isFavorite is read as the wanted new state: true sends an add, false a remove.
        val request = if (product.isFavorite) favDataProvider.addFavorite(product) else favDataProvider.removeFavorite(product)
        disposables.add(request.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, {
                // On failure the flag is flipped back and only that row is redrawn, which undoes
                // the change on screen.
                product.isFavorite = !product.isFavorite
                view?.notifyItemChanged(position)
                view?.showMessage(R.string.favorite_error)
            }))
    }

    private fun showProducts() {
        val ids = favDataProvider.favoriteIds()
        products.forEach { it.isFavorite = ids.contains(it.id) }
        view?.showProducts(products.toList())
    }

    override fun onDestroy() {
        super.onDestroy()
        // loading is not part of disposables, so it has to be disposed on its own.
        loading?.dispose()
        disposables.dispose()
    }
}
