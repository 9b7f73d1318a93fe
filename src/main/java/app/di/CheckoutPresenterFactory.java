/*
 * Hands out CheckoutPresenter instances built from a MarketBinder, a BitmapUtil, a CartData and a
 * MarketApi through ActivityModule.provideCheckoutPresenter. get resolves all four from their
 * providers on each call. A null result from the module throws a NullPointerException.
 */
package app.di;

import app.api.MarketApi;
import app.market.util.BitmapUtil;
import app.market.util.CartData;
import com.valmebex.mobile.market.checkout.CheckoutPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CheckoutPresenterFactory implements Provider<CheckoutPresenter> {
  private final ActivityModule module;

  private final Provider<MarketBinder> marketBinderProvider;

  private final Provider<BitmapUtil> bitmapUtilsProvider;

  private final Provider<CartData> cartDataProvider;

  private final Provider<MarketApi> apiProvider;

  public CheckoutPresenterFactory(ActivityModule module, Provider<MarketBinder> marketBinderProvider, Provider<BitmapUtil> bitmapUtilsProvider, Provider<CartData> cartDataProvider, Provider<MarketApi> apiProvider) {
    this.module = module;
    this.marketBinderProvider = marketBinderProvider;
    this.bitmapUtilsProvider = bitmapUtilsProvider;
    this.cartDataProvider = cartDataProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public CheckoutPresenter get() {
    // Four provider lookups per call. The presenter is never cached here, so each call yields
    // whatever the module returns for that call.
    return provideCheckoutPresenter(module, marketBinderProvider.get(), bitmapUtilsProvider.get(), cartDataProvider.get(), apiProvider.get());
  }

  public static CheckoutPresenterFactory create(ActivityModule module, Provider<MarketBinder> marketBinderProvider, Provider<BitmapUtil> bitmapUtilsProvider, Provider<CartData> cartDataProvider, Provider<MarketApi> apiProvider) {
    return new CheckoutPresenterFactory(module, marketBinderProvider, bitmapUtilsProvider, cartDataProvider, apiProvider);
  }

  /**
   * Static path to the module call, with arguments in its parameter order.
   */
  public static CheckoutPresenter provideCheckoutPresenter(ActivityModule instance, MarketBinder marketBinder, BitmapUtil bitmapUtils, CartData cartData, MarketApi api) {
    return Preconditions.checkNotNullFromProvides(instance.provideCheckoutPresenter(marketBinder, bitmapUtils, cartData, api));
  }
}
