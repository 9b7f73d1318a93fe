/*
 * Hands out HomePresenter instances: get fetches a CartData, a FavDataProvider and a
 * MarketDataProvider and passes them to ActivityModule.provideHomePresenter.
 * checkNotNullFromProvides turns a null presenter into a NullPointerException.
 */
package app.di;

import app.api.FavDataProvider;
import app.api.MarketDataProvider;
import app.market.home.HomePresenter;
import app.market.util.CartData;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomePresenterFactory implements Provider<HomePresenter> {
  private final ActivityModule module;

  private final Provider<CartData> cartDataProvider;

  private final Provider<FavDataProvider> favDataProviderProvider;

  private final Provider<MarketDataProvider> marketDataProviderProvider;

  public HomePresenterFactory(ActivityModule module, Provider<CartData> cartDataProvider, Provider<FavDataProvider> favDataProviderProvider, Provider<MarketDataProvider> marketDataProviderProvider) {
    this.module = module;
    this.cartDataProvider = cartDataProvider;
    this.favDataProviderProvider = favDataProviderProvider;
    this.marketDataProviderProvider = marketDataProviderProvider;
  }

  @Override
  public HomePresenter get() {
    // The three providers are asked again on each call. Nothing is cached in this class.
    return provideHomePresenter(module, cartDataProvider.get(), favDataProviderProvider.get(), marketDataProviderProvider.get());
  }

  public static HomePresenterFactory create(ActivityModule module, Provider<CartData> cartDataProvider, Provider<FavDataProvider> favDataProviderProvider, Provider<MarketDataProvider> marketDataProviderProvider) {
    return new HomePresenterFactory(module, cartDataProvider, favDataProviderProvider, marketDataProviderProvider);
  }

  /**
   * Static path to the module method, with arguments in its parameter order.
   */
  public static HomePresenter provideHomePresenter(ActivityModule instance, CartData cartData, FavDataProvider favDataProvider, MarketDataProvider marketDataProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideHomePresenter(cartData, favDataProvider, marketDataProvider));
  }
}
