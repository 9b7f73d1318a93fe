/*
 * Supplies a FavoritesDao by passing a FavoritesDatabase to DataModule.provideFavoritesDao. A null
 * DAO is rejected with a NullPointerException.
 */
package app.di;

import com.valmebex.mobile.market.database.FavoritesDatabase;
import com.valmebex.mobile.market.database.dao.FavoritesDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FavoritesDaoFactory implements Provider<FavoritesDao> {
  private final DataModule module;

  private final Provider<FavoritesDatabase> databaseProvider;

  public FavoritesDaoFactory(DataModule module, Provider<FavoritesDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public FavoritesDao get() {
    // The database is fetched from its provider on each call, so the DAO comes from whatever
    // instance that provider returns.
    return provideFavoritesDao(module, databaseProvider.get());
  }

  public static FavoritesDaoFactory create(DataModule module, Provider<FavoritesDatabase> databaseProvider) {
    return new FavoritesDaoFactory(module, databaseProvider);
  }

  public static FavoritesDao provideFavoritesDao(DataModule instance, FavoritesDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.provideFavoritesDao(database));
  }
}
