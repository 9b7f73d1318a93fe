/*
 * Supplies a FavoritesDatabase by passing a Context to DataModule.provideDatabase. A null result
 * throws a NullPointerException.
 */
package app.di;

import android.content.Context;

import com.valmebex.mobile.market.database.FavoritesDatabase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FavoritesDatabaseFactory implements Provider<FavoritesDatabase> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  public FavoritesDatabaseFactory(DataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FavoritesDatabase get() {
    // Calls the module on every call. Whether one database is reused depends on the provider's
    // scope.
    return provideDatabase(module, contextProvider.get());
  }

  public static FavoritesDatabaseFactory create(DataModule module, Provider<Context> contextProvider) {
    return new FavoritesDatabaseFactory(module, contextProvider);
  }

  public static FavoritesDatabase provideDatabase(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideDatabase(context));
  }
}
