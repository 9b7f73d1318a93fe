/*
 * Reads the shop's catalogue and cart pricing through MarketApi and reshapes it for screens. load
 * pairs the first categories response with the home product groups, getCategoryDetails walks the
 * category tree into one CategoryInfo per node, and fetchSellers sends a copy of the cart body
 * carrying the island flag. Only getCategories and fetchSellers choose schedulers; the other calls
 * run on whatever threads MarketApi uses.
 */
package app.api

import com.valmebex.mobile.market.model.CartGroupingBody
import com.valmebex.mobile.market.model.Category
import com.valmebex.mobile.market.model.CategoryInfo
import com.valmebex.mobile.market.model.Product
import com.valmebex.mobile.market.model.ProductsBySeller
import com.valmebex.mobile.market.model.ProductsGroup
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The shop's catalogue and cart pricing, read through MarketApi.
 */
class MarketDataProvider(private val api: MarketApi) {

    /**
     * Result of load: the categories list and the home product groups, both as MarketApi returned
     * them.
     */
    class HomeData(val categories: List<Category>, val productGroups: List<ProductsGroup>)

    /**
     * The categories and the home product groups, fetched together.
     */
    fun load(): Single<HomeData> =
        Single.zip(api.getCategories().firstOrError(), api.getHomeProducts()) { categories, groups ->
            HomeData(categories.categories, groups)
        }

    /**
     * Each categories response is unwrapped to its list, and the work is subscribed on the io
     * scheduler.
     */
    fun getCategories(): Observable<List<Category>> =
        api.getCategories().map { it.categories }.subscribeOn(Schedulers.io())

    /**
     * Every category and sub-category, each with its direct sub-categories.
     */
    fun getCategoryDetails(): Observable<CategoryInfo> =
        getCategories().flatMapIterable { flatten(it) }
            .map { CategoryInfo(it.id, it.slug, it.name, it.subCategories.orEmpty()) }

    /**
     * Delivered on the main thread.
     */
    fun fetchSellers(body: CartGroupingBody, isShippingToIsland: Boolean?): Single<ProductsBySeller> =
        api.groupCartProducts(body.copy(isShippingToIsland = isShippingToIsland))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * A positive id takes priority; an id of 0 or below falls back to the slug lookup.
     */
    fun getProduct(id: Long, slug: String): Single<Product> =
        if (id > 0) api.getProduct(id) else api.getProductBySlug(slug)

    fun getSimilarProducts(id: Long): Single<List<Product>> = api.getSimilarProducts(id)

    /**
     * Depth first, each parent before its own children: A with children B (child C) and D gives A,
     * B, C, D. A null sub-category list counts as empty.
     */
    private fun flatten(categories: List<Category>): List<Category> =
        categories.flatMap { listOf(it) + flatten(it.subCategories.orEmpty()) }
}
