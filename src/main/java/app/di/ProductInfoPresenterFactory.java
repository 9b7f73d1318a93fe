/*
 * Hands out ProductPresenter instances, the widest wiring in this group: a Gson, a CartData, a
 * MarketBinder, a MarketDataProvider and a FavDataProvider go to
 * ActivityModule.provideProductInfoPresenter. get resolves all five from their providers on each
 * call. If the module returns null, checkNotNullFromProvides throws a NullPointerException, so
 * nothing null reaches an injection site.
 */
package app.di;

import app.api.FavDataProvider;
import app.api.MarketDataProvider;
import app.market.util.CartData;
import com.google.gson.Gson;
import com.valmebex.mobile.market.product.ProductPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProductInfoPresenterFactory implements Provider<ProductPresenter> {
  private final ActivityModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<CartData> cartDataProvider;

  private final Provider<MarketBinder> marketBinderProvider;

  private final Provider<MarketDataProvider> dataProviderProvider;

  private final Provider<FavDataProvider> favProviderProvider;

  public ProductInfoPresenterFactory(ActivityModule module, Provider<Gson> gsonProvider, Provider<CartData> cartDataProvider, Provider<MarketBinder> marketBinderProvider, Provider<MarketDataProvider> dataProviderProvider, Provider<FavDataProvider> favProviderProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.cartDataProvider = cartDataProvider;
    this.marketBinderProvider = marketBinderProvider;
    this.dataProviderProvider = dataProviderProvider;
    this.favProviderProvider = favProviderProvider;
  }

  @Override
  public ProductPresenter get() {
    // The five lookups happen in parameter order on each call. The order has to match
    // provideProductInfoPresenter if its signature changes.
    return provideProductInfoPresenter(module, gsonProvider.get(), cartDataProvider.get(), marketBinderProvider.get(), dataProviderProvider.get(), favProviderProvider.get());
  }

  public static ProductInfoPresenterFactory create(ActivityModule module, Provider<Gson> gsonProvider, Provider<CartData> cartDataProvider, Provider<MarketBinder> marketBinderProvider, Provider<MarketDataProvider> dataProviderProvider, Provider<FavDataProvider> favProviderProvider) {
    return new ProductInfoPresenterFactory(module, gsonProvider, cartDataProvider, marketBinderProvider, dataProviderProvider, favProviderProvider);
  }

  /**
   * Static path to the same module call, for callers that already hold all five dependencies.
   */
  public static ProductPresenter provideProductInfoPresenter(ActivityModule instance, Gson gson, CartData cartData, MarketBinder marketBinder, MarketDataProvider dataProvider, FavDataProvider favProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideProductInfoPresenter(gson, cartData, marketBinder, dataProvider, favProvider));
  }
}
