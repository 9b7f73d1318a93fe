/*
 * Hands out ProductListPresenter instances from ActivityModule.provideProductListPresenter, given
 * a MarketApi, a FavDataProvider and a MarketDataProvider. get resolves them from their providers
 * on each call. A null result throws a NullPointerException.
 */
package app.di;

import app.api.FavDataProvider;
import app.api.MarketApi;
import app.api.MarketDataProvider;
import app.market.product.list.ProductListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProductListPresenterFactory implements Provider<ProductListPresenter> {
  private final ActivityModule module;

  private final Provider<MarketApi> apiProvider;

  private final Provider<FavDataProvider> favDataProviderProvider;

  private final Provider<MarketDataProvider> marketDataProviderProvider;

  public ProductListPresenterFactory(ActivityModule module, Provider<MarketApi> apiProvider, Provider<FavDataProvider> favDataProviderProvider, Provider<MarketDataProvider> marketDataProviderProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.favDataProviderProvider = favDataProviderProvider;
    this.marketDataProviderProvider = marketDataProviderProvider;
  }

  @Override
  public ProductListPresenter get() {
    // Nothing is cached here, so each call yields a presenter built from freshly fetched
    // dependencies.
    return provideProductListPresenter(module, apiProvider.get(), favDataProviderProvider.get(), marketDataProviderProvider.get());
  }

  public static ProductListPresenterFactory create(ActivityModule module, Provider<MarketApi> apiProvider, Provider<FavDataProvider> favDataProviderProvider, Provider<MarketDataProvider> marketDataProviderProvider) {
    return new ProductListPresenterFactory(module, apiProvider, favDataProviderProvider, marketDataProviderProvider);
  }

  /**
   * Static form of the module call, taking the three dependencies already resolved.
   */
  public static ProductListPresenter provideProductListPresenter(ActivityModule instance, MarketApi api, FavDataProvider favDataProvider, MarketDataProvider marketDataProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideProductListPresenter(api, favDataProvider, marketDataProvider));
  }
}
