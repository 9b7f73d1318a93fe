/*
 * Hands out SearchPresenter instances: get fetches a MarketApi, a MarketBinder and a
 * FavDataProvider and passes them to ActivityModule.provideSearchPresenter. A null result throws a
 * NullPointerException.
 */
package app.di;

import app.api.FavDataProvider;
import app.api.MarketApi;
import com.valmebex.mobile.market.search.SearchPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchPresenterFactory implements Provider<SearchPresenter> {
  private final ActivityModule module;

  private final Provider<MarketApi> apiProvider;

  private final Provider<MarketBinder> marketBinderProvider;

  private final Provider<FavDataProvider> favDataProviderProvider;

  public SearchPresenterFactory(ActivityModule module, Provider<MarketApi> apiProvider, Provider<MarketBinder> marketBinderProvider, Provider<FavDataProvider> favDataProviderProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.marketBinderProvider = marketBinderProvider;
    this.favDataProviderProvider = favDataProviderProvider;
  }

  @Override
  public SearchPresenter get() {
    // Every call asks the providers again. How instances are shared depends on their scopes.
    return provideSearchPresenter(module, apiProvider.get(), marketBinderProvider.get(), favDataProviderProvider.get());
  }

  public static SearchPresenterFactory create(ActivityModule module, Provider<MarketApi> apiProvider, Provider<MarketBinder> marketBinderProvider, Provider<FavDataProvider> favDataProviderProvider) {
    return new SearchPresenterFactory(module, apiProvider, marketBinderProvider, favDataProviderProvider);
  }

  /**
   * Static path to the module call, with arguments in its parameter order.
   */
  public static SearchPresenter provideSearchPresenter(ActivityModule instance, MarketApi api, MarketBinder marketBinder, FavDataProvider favDataProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideSearchPresenter(api, marketBinder, favDataProvider));
  }
}
