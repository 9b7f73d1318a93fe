/*
 * Hands out CategoryDetailPresenter instances: get fetches a MarketBinder, a CartData and a
 * MarketDataProvider and passes them to ActivityModule.provideCategoryDetailPresenter.
 * checkNotNullFromProvides turns a null result into a NullPointerException.
 */
package app.di;

import app.api.MarketDataProvider;
import app.market.util.CartData;
import com.valmebex.mobile.market.activity.CategoryDetailPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CategoryDetailPresenterFactory implements Provider<CategoryDetailPresenter> {
  private final ActivityModule module;

  private final Provider<MarketBinder> marketBinderProvider;

  private final Provider<CartData> cartDataProvider;

  private final Provider<MarketDataProvider> marketDataProviderProvider;

  public CategoryDetailPresenterFactory(ActivityModule module, Provider<MarketBinder> marketBinderProvider, Provider<CartData> cartDataProvider, Provider<MarketDataProvider> marketDataProviderProvider) {
    this.module = module;
    this.marketBinderProvider = marketBinderProvider;
    this.cartDataProvider = cartDataProvider;
    this.marketDataProviderProvider = marketDataProviderProvider;
  }

  @Override
  public CategoryDetailPresenter get() {
    // Each call fetches fresh values from all three providers. Sharing depends on how those
    // providers are scoped.
    return provideCategoryDetailPresenter(module, marketBinderProvider.get(), cartDataProvider.get(), marketDataProviderProvider.get());
  }

  public static CategoryDetailPresenterFactory create(ActivityModule module, Provider<MarketBinder> marketBinderProvider, Provider<CartData> cartDataProvider, Provider<MarketDataProvider> marketDataProviderProvider) {
    return new CategoryDetailPresenterFactory(module, marketBinderProvider, cartDataProvider, marketDataProviderProvider);
  }

  /**
   * Static path to the same module call, for callers that already hold the dependencies.
   */
  public static CategoryDetailPresenter provideCategoryDetailPresenter(ActivityModule instance, MarketBinder marketBinder, CartData cartData, MarketDataProvider marketDataProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideCategoryDetailPresenter(marketBinder, cartData, marketDataProvider));
  }
}
