/*
 * A Dagger subcomponent, built on ActivityModule, that field-injects the market screens: each
 * method fills the @Inject members of the activity, fragment or view it is given. It is obtained
 * from AppComponent, so it can also use the parent component's bindings and singletons. A screen
 * has to call its method before it reads any injected field.
 */
package app.di

import app.market.home.HomeScreen
import app.market.product.list.ProductListView
import com.valmebex.mobile.market.activity.CategoryActivity
import com.valmebex.mobile.market.activity.MarketActivity
import com.valmebex.mobile.market.cart.MyCartActivity
import com.valmebex.mobile.market.checkout.CheckoutActivity
import com.valmebex.mobile.market.checkout.CheckoutDialogFragment
import com.valmebex.mobile.market.favorite.FavoritesActivity
import com.valmebex.mobile.market.order.OrderDetailsActivity
import com.valmebex.mobile.market.order.OrderTrackingActivity
import com.valmebex.mobile.market.product.AddToCartActivity
import com.valmebex.mobile.market.product.ProductInfoActivity
import com.valmebex.mobile.market.search.SearchActivity
import dagger.Subcomponent

@Subcomponent(modules = [ActivityModule::class])
interface ActivityInjector {

    fun injectMarketActivity(marketActivity: MarketActivity)

    fun injectCategoryActivity(categoryActivity: CategoryActivity)

    fun injectProductInfoActivity(productInfoActivity: ProductInfoActivity)

    fun injectAddToCartActivity(addToCartActivity: AddToCartActivity)

    fun injectCheckoutActivity(checkoutActivity: CheckoutActivity)

    fun injectOrderTrackingActivity(orderTrackingActivity: OrderTrackingActivity)

    /**
     * Views and the dialog fragment are injected the same way as activities, because Dagger picks
     * the members injector by the parameter type, not by the method name.
     */
    fun injectProductListView(view: ProductListView)

    fun injectMyCartActivity(cartActivity: MyCartActivity)

    fun injectHomeScreen(homeScreen: HomeScreen)

    fun injectSearchActivity(searchActivity: SearchActivity)

    fun injectOrderDetailsActivity(orderDetailsActivity: OrderDetailsActivity)

    fun injectFavoritesActivity(favoritesActivity: FavoritesActivity)

    fun injectCheckoutScreen(checkoutScreen: CheckoutDialogFragment)
}
