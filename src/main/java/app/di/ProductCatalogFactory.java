/*
 * Supplies a MarketDataProvider by passing a MarketApi to DataModule.provideMarketDataProvider. A
 * null result throws a NullPointerException.
 */
package app.di;

import app.api.MarketApi;
import app.api.MarketDataProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProductCatalogFactory implements Provider<MarketDataProvider> {
  private final DataModule module;

  private final Provider<MarketApi> apiProvider;

  public ProductCatalogFactory(DataModule module, Provider<MarketApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public MarketDataProvider get() {
    // Asks the module again on each call. Sharing one instance is up to this provider's scope.
    return provideMarketDataProvider(module, apiProvider.get());
  }

  public static ProductCatalogFactory create(DataModule module, Provider<MarketApi> apiProvider) {
    return new ProductCatalogFactory(module, apiProvider);
  }

  public static MarketDataProvider provideMarketDataProvider(DataModule instance, MarketApi api) {
    return Preconditions.checkNotNullFromProvides(instance.provideMarketDataProvider(api));
  }
}
