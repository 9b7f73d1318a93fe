/*
 * Hands out OrderTrackingPresenter instances built from a MarketApi alone through
 * ActivityModule.provideOrderTrackingPresenter. A null result throws a NullPointerException.
 */
package app.di;

import app.api.MarketApi;
import com.valmebex.mobile.market.order.OrderTrackingPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrderTrackingPresenterFactory implements Provider<OrderTrackingPresenter> {
  private final ActivityModule module;

  private final Provider<MarketApi> apiProvider;

  public OrderTrackingPresenterFactory(ActivityModule module, Provider<MarketApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public OrderTrackingPresenter get() {
    // The MarketApi is fetched from its provider on each call.
    return provideOrderTrackingPresenter(module, apiProvider.get());
  }

  public static OrderTrackingPresenterFactory create(ActivityModule module, Provider<MarketApi> apiProvider) {
    return new OrderTrackingPresenterFactory(module, apiProvider);
  }

  public static OrderTrackingPresenter provideOrderTrackingPresenter(ActivityModule instance, MarketApi api) {
    return Preconditions.checkNotNullFromProvides(instance.provideOrderTrackingPresenter(api));
  }
}
