/*
 * Provides CartData through DataModule.provideCartData, which receives a MarketBinder and a Gson.
 * A null result throws a NullPointerException.
 */
package app.di;

import app.market.util.CartData;
import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CartSessionFactory implements Provider<CartData> {
  private final DataModule module;

  private final Provider<MarketBinder> marketBinderProvider;

  private final Provider<Gson> gsonProvider;

  public CartSessionFactory(DataModule module, Provider<MarketBinder> marketBinderProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.marketBinderProvider = marketBinderProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public CartData get() {
    // Both dependencies are fetched on each call. This class caches nothing.
    return provideCartData(module, marketBinderProvider.get(), gsonProvider.get());
  }

  public static CartSessionFactory create(DataModule module, Provider<MarketBinder> marketBinderProvider, Provider<Gson> gsonProvider) {
    return new CartSessionFactory(module, marketBinderProvider, gsonProvider);
  }

  public static CartData provideCartData(DataModule instance, MarketBinder marketBinder, Gson gson) {
    return Preconditions.checkNotNullFromProvides(instance.provideCartData(marketBinder, gson));
  }
}
