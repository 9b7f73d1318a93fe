/*
 * Hands out CategoryListPresenter instances from ActivityModule.provideCategoryListPresenter. Here
 * the arguments come in the order MarketBinder, MarketDataProvider, CartData, which differs from
 * the category detail factory. A null result throws a NullPointerException.
 */
package app.di;

import app.api.MarketDataProvider;
import app.market.util.CartData;
import com.valmebex.mobile.market.activity.CategoryListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CategoryListPresenterFactory implements Provider<CategoryListPresenter> {
  private final ActivityModule module;

  private final Provider<MarketBinder> marketBinderProvider;

  private final Provider<MarketDataProvider> marketDataProviderProvider;

  private final Provider<CartData> cartDataProvider;

  public CategoryListPresenterFactory(ActivityModule module, Provider<MarketBinder> marketBinderProvider, Provider<MarketDataProvider> marketDataProviderProvider, Provider<CartData> cartDataProvider) {
    this.module = module;
    this.marketBinderProvider = marketBinderProvider;
    this.marketDataProviderProvider = marketDataProviderProvider;
    this.cartDataProvider = cartDataProvider;
  }

  @Override
  public CategoryListPresenter get() {
    // The argument order here has to stay in step with provideCategoryListPresenter's parameter
    // list.
    return provideCategoryListPresenter(module, marketBinderProvider.get(), marketDataProviderProvider.get(), cartDataProvider.get());
  }

  public static CategoryListPresenterFactory create(ActivityModule module, Provider<MarketBinder> marketBinderProvider, Provider<MarketDataProvider> marketDataProviderProvider, Provider<CartData> cartDataProvider) {
    return new CategoryListPresenterFactory(module, marketBinderProvider, marketDataProviderProvider, cartDataProvider);
  }

  /**
   * Static form of the same call, taking the dependencies already resolved.
   */
  public static CategoryListPresenter provideCategoryListPresenter(ActivityModule instance, MarketBinder marketBinder, MarketDataProvider marketDataProvider, CartData cartData) {
    return Preconditions.checkNotNullFromProvides(instance.provideCategoryListPresenter(marketBinder, marketDataProvider, cartData));
  }
}
