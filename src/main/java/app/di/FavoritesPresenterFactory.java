/*
 * Hands out FavoritesPresenter instances from ActivityModule.provideFavoritesPresenter, given a
 * MarketApi, a MarketBinder and a FavDataProvider. get fetches the three from their providers on
 * each call. A null result throws a NullPointerException.
 */
package app.di;

import app.api.FavDataProvider;
import app.api.MarketApi;
import com.valmebex.mobile.market.favorite.FavoritesPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FavoritesPresenterFactory implements Provider<FavoritesPresenter> {
  private final ActivityModule module;

  private final Provider<MarketApi> apiProvider;

  private final Provider<MarketBinder> marketBinderProvider;

  private final Provider<FavDataProvider> favDataProviderProvider;

  public FavoritesPresenterFactory(ActivityModule module, Provider<MarketApi> apiProvider, Provider<MarketBinder> marketBinderProvider, Provider<FavDataProvider> favDataProviderProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.marketBinderProvider = marketBinderProvider;
    this.favDataProviderProvider = favDataProviderProvider;
  }

  @Override
  public FavoritesPresenter get() {
    // Each call fetches new values from every provider. The FavDataProvider passed in is whatever
    // its provider returns at that moment.
    return provideFavoritesPresenter(module, apiProvider.get(), marketBinderProvider.get(), favDataProviderProvider.get());
  }

  public static FavoritesPresenterFactory create(ActivityModule module, Provider<MarketApi> apiProvider, Provider<MarketBinder> marketBinderProvider, Provider<FavDataProvider> favDataProviderProvider) {
    return new FavoritesPresenterFactory(module, apiProvider, marketBinderProvider, favDataProviderProvider);
  }

  /**
   * Static form of the same module call, with the dependencies already resolved.
   */
  public static FavoritesPresenter provideFavoritesPresenter(ActivityModule instance, MarketApi api, MarketBinder marketBinder, FavDataProvider favDataProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideFavoritesPresenter(api, marketBinder, favDataProvider));
  }
}
