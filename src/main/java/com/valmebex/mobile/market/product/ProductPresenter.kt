/*
 * Shows one product's details. loadProduct starts following the cart count and fetches the
 * product, optionally with a fixed price. onProductLoaded restores the cart's variant, marks
 * favourites, builds the share link and then loads similar products. selectOption and
 * updateFavorite change the loaded product and ask the view to redraw single rows. The readOnly
 * flag set by loadProduct decides what updateAvailability shows, and every subscription lives in
 * one CompositeDisposable that onDestroy disposes.
 */
package com.valmebex.mobile.market.product

import app.api.FavDataProvider
import app.api.MarketDataProvider
import app.di.MarketBinder
import app.market.util.CartData
import app.market.util.ShareHelper
import app.market.util.isAvailable
import app.market.util.updateSelectedVariant
import app.mvp.BasePresenter
import com.google.gson.Gson
import com.valmebex.mobile.market.model.Product
import com.valmebex.mobile.market.model.ProductOption
import com.valmebex.mobile.market.model.ProductOptionsGroup
import com.valmebex.mobile.market.model.ProductVariant
import com.valmebex.mobpay.R
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * One product's details with its similar products. Read-only mode (from the cart) shows the
 * variant and price the cart holds and offers no buying.
 */
class ProductPresenter(
    private val gson: Gson,
    private val cartData: CartData,
    private val marketBinder: MarketBinder,
    private val favProvider: FavDataProvider,
    private val dataProvider: MarketDataProvider
) : BasePresenter<ProductView>() {

    private val disposables = CompositeDisposable()
    /**
     * Null until loading succeeds, so selectOption does nothing before then.
     */
    private var product: Product? = null
    private var readOnly = false

    /**
     * Blank until the product has loaded.
     */
    var shareUrl = ""
        private set

    fun loadProduct(id: Long, slug: String, readOnly: Boolean, variantJson: String?, fixedPrice: Int?) {
        this.readOnly = readOnly
        // The badge follows each count that countChanges emits for as long as the presenter lives;
        // errors from that stream are ignored.
        disposables.add(cartData.countChanges().subscribe({ view?.setCartCount(it) }, { }))
        // With a fixedPrice the product is copied with that price, with the sale flag off and
        // ignoreVariantPrice set. The buy button stays hidden until availability is known, and a
        // failure only shows a message.
        disposables.add(dataProvider.getProduct(id, slug)
            .map { if (fixedPrice == null) it else it.copy(price = fixedPrice, isSale = false, ignoreVariantPrice = true) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.hideBuyButton() }
            .subscribe({ onProductLoaded(it, variantJson) }, { view?.showMessage(R.string.load_error_message) }))
    }

    private fun onProductLoaded(product: Product, variantJson: String?) {
        // A null variantJson skips restoring. Otherwise each group whose name matches an option in
        // the variant takes that option's value, and groups without a match keep their own.
        variantJson?.let { gson.fromJson(it, ProductVariant::class.java) }?.let { variant ->
            // The cart's variant names the chosen option of each group.
            product.optionsGroups.orEmpty().filterNotNull().forEach { group ->
                variant.options?.firstOrNull { it.name == group.name }?.value?.let { group.value = it }
            }
            product.selectedVariant = variant
        }
        // Favourite state comes from favProvider's ids at this moment, not from the product
        // response.
        product.isFavorite = favProvider.favoriteIds().contains(product.id)
        this.product = product
        shareUrl = ShareHelper.normalizeUrl("https://webshop.example/#/share/products?id=${product.id}")
        marketBinder.logContentView(product)
        view?.showProduct(product)
        updateAvailability(product)
        // Similar products load only after the main product. Their errors are ignored, so the
        // details stay on screen.
        loadSimilar(product.id)
    }

    private fun loadSimilar(id: Long) {
        disposables.add(dataProvider.getSimilarProducts(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ products ->
                val ids = favProvider.favoriteIds()
                // The favourite ids are read once for the whole list, and each similar product's
                // heart is set from them.
                products.forEach { it.isFavorite = ids.contains(it.id) }
                // When the list is empty, neither the label nor the list is shown.
                if (products.isNotEmpty()) {
                    view?.showSimilarLabel()
                    view?.showSimilarProducts(products)
                }
            }, { }))
    }

    /**
     * Reads the current cart count and pending-order state once, for a menu redraw, rather than
     * waiting for a stream to emit.
     */
    fun refreshMenuBadges() {
        view?.setCartCount(cartData.itemCount)
        view?.setWishlistBadgeVisible(marketBinder.hasPendingOrder())
    }

    /**
     * Does nothing before the product has loaded. Otherwise the choice is written before
     * updateSelectedVariant runs.
     */
    fun selectOption(group: ProductOptionsGroup, option: ProductOption) {
        val product = product ?: return
        group.value = option
        product.updateSelectedVariant()
        // The info row shows the variant's price.
        view?.refreshDetailAt(0)
        updateAvailability(product)
    }

    fun syncCart() {
        cartData.sync()
    }

    /**
     * The heart has already set isFavorite to the wanted state; on failure it is set back.
     */
    fun updateFavorite(product: Product, position: Int, similar: Boolean = false) {
        // The request follows the flag the tap already set: true adds the favourite and false
        // removes it.
        val request: Completable = if (product.isFavorite) favProvider.addFavorite(product) else favProvider.removeFavorite(product)
        disposables.add(request.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.disableFavorites() }
            .doFinally { view?.enableFavorites() }
            .subscribe({ }, {
                // On failure the flag is flipped back, and only the row at position is redrawn, in
                // the similar list or in the details as similar says.
                product.isFavorite = !product.isFavorite
                if (similar) view?.refreshSimilarItem(position) else view?.refreshDetailAt(position)
                view?.showMessage(R.string.favorite_error)
            }))
    }

    private fun updateAvailability(product: Product) {
        product.updateSelectedVariant()
        val available = product.isAvailable
        // readOnly hides both the notice and the buy button. For example, unavailable and
        // read-only shows neither, while available and not read-only shows the button and hides
        // the notice.
        if (available || readOnly) view?.hideOptionUnavailable() else view?.showOptionUnavailable()
        if (available && !readOnly) view?.showBuyButton() else view?.hideBuyButton()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Also ends the cart count subscription started in loadProduct.
        disposables.dispose()
    }
}
