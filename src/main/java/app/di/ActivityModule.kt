/*
 * Tells Dagger how to build each screen presenter by passing the requested dependencies straight
 * into that presenter's constructor. None of these methods carries a scope, so every injection
 * request creates a new presenter. Arguments this module does not provide, such as MarketApi,
 * MarketBinder, CartData and the two data providers, come from the parent component's bindings.
 */
package app.di

import app.api.FavDataProvider
import app.api.MarketApi
import app.api.MarketDataProvider
import app.market.home.HomePresenter
import app.market.product.list.ProductListPresenter
import app.market.util.BitmapUtil
import app.market.util.CartData
import com.valmebex.mobile.market.activity.CategoryDetailPresenter
import com.valmebex.mobile.market.activity.CategoryListPresenter
import com.valmebex.mobile.market.cart.CartPresenter
import com.valmebex.mobile.market.checkout.CheckoutPresenter
import com.valmebex.mobile.market.checkout.CheckoutSummaryPresenter
import com.valmebex.mobile.market.favorite.FavoritesPresenter
import com.valmebex.mobile.market.order.OrderTrackingPresenter
import com.valmebex.mobile.market.order.OrderPresenter
import com.valmebex.mobile.market.product.AddToCartPresenter
import com.valmebex.mobile.market.product.ProductPresenter
import com.valmebex.mobile.market.search.SearchPresenter
import com.google.gson.Gson
import dagger.Module
import dagger.Provides

@Module
class ActivityModule {

    /**
     * CartData from DataModule is unscoped, so this presenter gets its own CartData instance and
     * does not share one with other presenters.
     */
    @Provides
    fun provideCartPresenter(marketBinder: MarketBinder, cartData: CartData, marketDataProvider: MarketDataProvider): CartPresenter {
        return CartPresenter(marketBinder, cartData, marketDataProvider)
    }

    @Provides
    fun provideProductListPresenter(api: MarketApi, favDataProvider: FavDataProvider, marketDataProvider: MarketDataProvider): ProductListPresenter {
        return ProductListPresenter(api, favDataProvider, marketDataProvider)
    }

    @Provides
    fun provideCategoryListPresenter(marketBinder: MarketBinder, marketDataProvider: MarketDataProvider, cartData: CartData): CategoryListPresenter {
        return CategoryListPresenter(marketBinder, marketDataProvider, cartData)
    }

    /**
     * HomePresenter takes no MarketApi directly and reaches data only through the two providers
     * and the cart.
     */
    @Provides
    fun provideHomePresenter(cartData: CartData, favDataProvider: FavDataProvider, marketDataProvider: MarketDataProvider): HomePresenter {
        return HomePresenter(cartData, favDataProvider, marketDataProvider)
    }

    @Provides
    fun provideFavoritesPresenter(api: MarketApi, marketBinder: MarketBinder, favDataProvider: FavDataProvider): FavoritesPresenter {
        return FavoritesPresenter(api, marketBinder, favDataProvider)
    }

    /**
     * Dagger matches arguments by type, not by name, and the constructor takes favProvider before
     * dataProvider, the reverse of the parameter order here.
     */
    @Provides
    fun provideProductInfoPresenter(gson: Gson, cartData: CartData, marketBinder: MarketBinder, dataProvider: MarketDataProvider, favProvider: FavDataProvider): ProductPresenter {
        return ProductPresenter(gson, cartData, marketBinder, favProvider, dataProvider)
    }

    @Provides
    fun provideCheckoutSummaryPresenter(marketBinder: MarketBinder): CheckoutSummaryPresenter {
        return CheckoutSummaryPresenter(marketBinder)
    }

    /**
     * bitmapUtils is the BitmapUtil that DataModule builds around the app's ContentResolver.
     */
    @Provides
    fun provideCheckoutPresenter(marketBinder: MarketBinder, bitmapUtils: BitmapUtil, cartData: CartData, api: MarketApi): CheckoutPresenter {
        return CheckoutPresenter(marketBinder, bitmapUtils, cartData, api)
    }

    @Provides
    fun provideCategoryDetailPresenter(marketBinder: MarketBinder, cartData: CartData, marketDataProvider: MarketDataProvider): CategoryDetailPresenter {
        return CategoryDetailPresenter(marketBinder, cartData, marketDataProvider)
    }

    @Provides
    fun provideAddToCartPresenter(gson: Gson, cartData: CartData, marketDataProvider: MarketDataProvider): AddToCartPresenter {
        return AddToCartPresenter(gson, cartData, marketDataProvider)
    }

    @Provides
    fun provideOrderPresenter(api: MarketApi, cartData: CartData, marketBinder: MarketBinder): OrderPresenter {
        return OrderPresenter(api, cartData, marketBinder)
    }

    /**
     * OrderTrackingPresenter depends only on the API and holds no cart or user state.
     */
    @Provides
    fun provideOrderTrackingPresenter(api: MarketApi): OrderTrackingPresenter {
        return OrderTrackingPresenter(api)
    }

    @Provides
    fun provideSearchPresenter(api: MarketApi, marketBinder: MarketBinder, favDataProvider: FavDataProvider): SearchPresenter {
        return SearchPresenter(api, marketBinder, favDataProvider)
    }

}
