/*
 * Supplies the FavDataProvider used by the favourites, home, product and search presenters.
 * DataModule.provideFavDataProvider receives a MarketApi, a FavoritesDao and a MarketBinder. A
 * null result throws a NullPointerException.
 */
package app.di;

import app.api.FavDataProvider;
import app.api.MarketApi;
import com.valmebex.mobile.market.database.dao.FavoritesDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FavoritesRepositoryFactory implements Provider<FavDataProvider> {
  private final DataModule module;

  private final Provider<MarketApi> apiProvider;

  private final Provider<FavoritesDao> favDaoProvider;

  private final Provider<MarketBinder> marketBinderProvider;

  public FavoritesRepositoryFactory(DataModule module, Provider<MarketApi> apiProvider, Provider<FavoritesDao> favDaoProvider, Provider<MarketBinder> marketBinderProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.favDaoProvider = favDaoProvider;
    this.marketBinderProvider = marketBinderProvider;
  }

  @Override
  public FavDataProvider get() {
    // Every call goes back to the module. Whether all presenters share one FavDataProvider is
    // decided by the module and this provider's scope.
    return provideFavDataProvider(module, apiProvider.get(), favDaoProvider.get(), marketBinderProvider.get());
  }

  public static FavoritesRepositoryFactory create(DataModule module, Provider<MarketApi> apiProvider, Provider<FavoritesDao> favDaoProvider, Provider<MarketBinder> marketBinderProvider) {
    return new FavoritesRepositoryFactory(module, apiProvider, favDaoProvider, marketBinderProvider);
  }

  public static FavDataProvider provideFavDataProvider(DataModule instance, MarketApi api, FavoritesDao favDao, MarketBinder marketBinder) {
    return Preconditions.checkNotNullFromProvides(instance.provideFavDataProvider(api, favDao, marketBinder));
  }
}
