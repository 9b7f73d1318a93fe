/*
 * Drives the add-to-cart sheet for one product. initialize loads the product from JSON or from
 * MarketDataProvider, and onProductLoaded sets the starting quantity and shows the options.
 * changeQuantity and selectOption then change the held product. addToCart and buyNow write that
 * product into CartData, and checkMinAmount asks the server for sellers before the sheet closes or
 * the cart opens. All subscriptions share one CompositeDisposable, which onDestroy disposes.
 */
package com.valmebex.mobile.market.product

import app.api.MarketDataProvider
import app.convert.decimalOrZero
import app.market.util.CartData
import app.market.util.adjustCartQuantity
import app.market.util.isAvailable
import app.market.util.updateSelectedVariant
import app.mvp.BasePresenter
import com.google.gson.Gson
import com.valmebex.mobile.market.model.Product
import com.valmebex.mobile.market.model.ProductOption
import com.valmebex.mobile.market.model.ProductOptionsGroup
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Puts one product into the cart with the chosen options and quantity. When the product's
 * category has a minimum order amount that the cart does not reach yet, the view is asked to say
 * so before it closes.
 */
class AddToCartPresenter(
    private val gson: Gson,
    private val cartData: CartData,
    private val marketDataProvider: MarketDataProvider
) : BasePresenter<AddToCartView>() {

    /**
     * Holds both the product load and every minimum-amount check, so onDestroy cancels all of them
     * at once.
     */
    private val disposables = CompositeDisposable()
    /**
     * Stays null until a load succeeds; until then changeQuantity, addToCart and buyNow do
     * nothing, and selectOption only sets the group's value.
     */
    private var product: Product? = null

    /**
     * The product comes as JSON, or else it is loaded by its id.
     */
    fun initialize(json: String, productId: Long) {
        // Blank JSON (empty or only whitespace) falls back to loading by id. Parsing inside
        // fromCallable runs it on the io thread and sends a parse failure to the error handler.
        val source = if (json.isNotBlank()) {
            Single.fromCallable { gson.fromJson(json, Product::class.java) }
        } else {
            marketDataProvider.getProduct(productId, "")
        }
        // Progress hides through doFinally on success and on error alike. Any load failure closes
        // the sheet, since there is no product to add.
        disposables.add(source.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showProgress() }
            .doFinally { view?.hideProgress() }
            .subscribe(this::onProductLoaded) { view?.close() })
    }

    private fun onProductLoaded(product: Product) {
        this.product = product
        // The quantity starts at the minimum order quantity but never below 1. For example, a
        // minimum of 0 gives 1 and a minimum of 3 gives 3.
        product.quantity = product.minOrderQuantity.coerceAtLeast(1)
        view?.showProduct(product)
        // A null list and null groups are dropped, so the view always gets a list of non-null
        // groups, which may be empty.
        view?.showOptionsGroups(product.optionsGroups.orEmpty().filterNotNull())
        view?.setQuantity(product.quantity)
        // Availability is settled before showContent, so the buttons are already shown or hidden
        // when the content appears.
        updateAvailability(product)
        view?.showContent()
    }

    fun changeQuantity(delta: Int) {
        product?.let {
            // The view is given whatever quantity adjustCartQuantity left on the product; no value
            // is computed here.
            it.adjustCartQuantity(delta)
            view?.setQuantity(it.quantity)
        }
    }

    fun selectOption(group: ProductOptionsGroup, option: ProductOption) {
        // The value is written even before a product has loaded; the view and availability are
        // refreshed only once there is a product.
        group.value = option
        product?.let {
            view?.showProduct(it)
            updateAvailability(it)
        }
    }

    fun addToCart() {
        val product = product ?: return
        cartData.updateProduct(product, false)
        view?.showAddedToCart(product.quantity)
        // The confirmation shows before the check. The sheet closes once the check passes, or at
        // once when the product has no category.
        checkMinAmount(product) { view?.close() }
    }

    fun buyNow() {
        val product = product ?: return
        cartData.updateProduct(product, false)
        // Shows no added confirmation. If the category is under its minimum, the dialog replaces
        // opening the cart, and dismissing it only closes the sheet.
        checkMinAmount(product) {
            view?.openCart()
            view?.close()
        }
    }

    fun onMinAmountDialogDismissed() {
        view?.close()
    }

    fun onViewPaused() {
        cartData.sync()
    }

    private fun updateAvailability(product: Product) {
        product.updateSelectedVariant()
        if (product.isAvailable) {
            view?.hideOptionUnavailable()
            view?.showActionButtons()
        } else {
            view?.showOptionUnavailable()
            view?.hideActionButtons()
        }
    }

    /**
     * Asks the server how the cart stands in the product's category; then runs next unless the
     * category is still under its minimum, in which case the dialog is shown instead.
     */
    private fun checkMinAmount(product: Product, next: () -> Unit) {
        // Without a category there is nothing to check, so next runs at once and no request is
        // made.
        val categoryId = product.categoryId ?: return next()
        // The seller result is stored in CartData before it is inspected. A failed request does
        // not block: its handler runs next as if no minimum applied.
        disposables.add(marketDataProvider.fetchSellers(cartData.cartRequest(), null)
            .doOnSubscribe { view?.showProgress() }
            .doFinally { view?.hideProgress() }
            .subscribe({ result ->
                cartData.storeSellers(result)
                // A null categories list, or no category with this id, counts as no minimum and
                // leads to next.
                val category = result.categories.orEmpty().firstOrNull { it.id == categoryId }
                val minAmount = category?.minAmount.decimalOrZero()
                val total = category?.totalProductPrice.decimalOrZero()
                // For example, a minimum of 50 with a total of 30 shows the dialog with 20 still
                // required; a total of 50 or more runs next.
                if (category != null && total < minAmount) {
                    view?.showMinAmountDialog(categoryId, category.name.orEmpty(), minAmount, total, minAmount - total)
                } else {
                    next()
                }
            }, { next() }))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops pending loads and checks from calling back into a view that is gone.
        disposables.dispose()
    }
}
