/*
 * Hands out AddToCartPresenter instances: get takes a Gson, a CartData and a MarketDataProvider
 * from their providers and passes them to ActivityModule.provideAddToCartPresenter. If the module
 * returns null, checkNotNullFromProvides throws a NullPointerException, so no null presenter is
 * injected.
 */
package app.di;

import app.api.MarketDataProvider;
import app.market.util.CartData;
import com.google.gson.Gson;
import com.valmebex.mobile.market.product.AddToCartPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddToCartPresenterFactory implements Provider<AddToCartPresenter> {
  private final ActivityModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<CartData> cartDataProvider;

  private final Provider<MarketDataProvider> marketDataProviderProvider;

  public AddToCartPresenterFactory(ActivityModule module, Provider<Gson> gsonProvider, Provider<CartData> cartDataProvider, Provider<MarketDataProvider> marketDataProviderProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.cartDataProvider = cartDataProvider;
    this.marketDataProviderProvider = marketDataProviderProvider;
  }

  @Override
  public AddToCartPresenter get() {
    // Every call asks each provider again, so whether instances are shared depends on those
    // providers, not on this class.
    return provideAddToCartPresenter(module, gsonProvider.get(), cartDataProvider.get(), marketDataProviderProvider.get());
  }

  public static AddToCartPresenterFactory create(ActivityModule module, Provider<Gson> gsonProvider, Provider<CartData> cartDataProvider, Provider<MarketDataProvider> marketDataProviderProvider) {
    return new AddToCartPresenterFactory(module, gsonProvider, cartDataProvider, marketDataProviderProvider);
  }

  /**
   * Static path to the same module call, for callers that already hold the three dependencies.
   */
  public static AddToCartPresenter provideAddToCartPresenter(ActivityModule instance, Gson gson, CartData cartData, MarketDataProvider marketDataProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideAddToCartPresenter(gson, cartData, marketDataProvider));
  }
}
