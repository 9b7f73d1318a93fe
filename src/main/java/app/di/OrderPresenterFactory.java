/*
 * Hands out OrderPresenter instances built by ActivityModule.provideOrderPresenter from a
 * MarketApi, a CartData and a MarketBinder. get fetches each of them on every call. A null result
 * throws a NullPointerException.
 */
package app.di;

import app.api.MarketApi;
import app.market.util.CartData;
import com.valmebex.mobile.market.order.OrderPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrderPresenterFactory implements Provider<OrderPresenter> {
  private final ActivityModule module;

  private final Provider<MarketApi> apiProvider;

  private final Provider<CartData> cartDataProvider;

  private final Provider<MarketBinder> marketBinderProvider;

  public OrderPresenterFactory(ActivityModule module, Provider<MarketApi> apiProvider, Provider<CartData> cartDataProvider, Provider<MarketBinder> marketBinderProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.cartDataProvider = cartDataProvider;
    this.marketBinderProvider = marketBinderProvider;
  }

  @Override
  public OrderPresenter get() {
    // No instance is kept. Each call resolves all three dependencies again.
    return provideOrderPresenter(module, apiProvider.get(), cartDataProvider.get(), marketBinderProvider.get());
  }

  public static OrderPresenterFactory create(ActivityModule module, Provider<MarketApi> apiProvider, Provider<CartData> cartDataProvider, Provider<MarketBinder> marketBinderProvider) {
    return new OrderPresenterFactory(module, apiProvider, cartDataProvider, marketBinderProvider);
  }

  /**
   * Static form of the module call, with the dependencies passed in directly.
   */
  public static OrderPresenter provideOrderPresenter(ActivityModule instance, MarketApi api, CartData cartData, MarketBinder marketBinder) {
    return Preconditions.checkNotNullFromProvides(instance.provideOrderPresenter(api, cartData, marketBinder));
  }
}
