/*
 * Hands out CartPresenter instances built by ActivityModule.provideCartPresenter from a
 * MarketBinder, a CartData and a MarketDataProvider. get fetches all three from their providers on
 * each call. A null result from the module throws a NullPointerException instead of being
 * injected.
 */
package app.di;

import app.api.MarketDataProvider;
import app.market.util.CartData;
import com.valmebex.mobile.market.cart.CartPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CartPresenterFactory implements Provider<CartPresenter> {
  private final ActivityModule module;

  private final Provider<MarketBinder> marketBinderProvider;

  private final Provider<CartData> cartDataProvider;

  private final Provider<MarketDataProvider> marketDataProviderProvider;

  public CartPresenterFactory(ActivityModule module, Provider<MarketBinder> marketBinderProvider, Provider<CartData> cartDataProvider, Provider<MarketDataProvider> marketDataProviderProvider) {
    this.module = module;
    this.marketBinderProvider = marketBinderProvider;
    this.cartDataProvider = cartDataProvider;
    this.marketDataProviderProvider = marketDataProviderProvider;
  }

  @Override
  public CartPresenter get() {
    // No presenter is kept between calls; each get goes back to the module with freshly fetched
    // dependencies.
    return provideCartPresenter(module, marketBinderProvider.get(), cartDataProvider.get(), marketDataProviderProvider.get());
  }

  public static CartPresenterFactory create(ActivityModule module, Provider<MarketBinder> marketBinderProvider, Provider<CartData> cartDataProvider, Provider<MarketDataProvider> marketDataProviderProvider) {
    return new CartPresenterFactory(module, marketBinderProvider, cartDataProvider, marketDataProviderProvider);
  }

  /**
   * Static form that skips the providers, with arguments in the module method's order.
   */
  public static CartPresenter provideCartPresenter(ActivityModule instance, MarketBinder marketBinder, CartData cartData, MarketDataProvider marketDataProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideCartPresenter(marketBinder, cartData, marketDataProvider));
  }
}
