/*
 * Builds a CheckoutSummaryPresenter at once from a MarketBinder through ActivityModule, failing
 * with a NullPointerException on a null result.
 */
package app.di;

import com.valmebex.mobile.market.checkout.CheckoutSummaryPresenter;

import dagger.internal.Preconditions;

public final class CheckoutSummaryPresenterFactory {
  public static CheckoutSummaryPresenter create(ActivityModule instance, MarketBinder marketBinder) {
    return Preconditions.checkNotNullFromProvides(instance.provideCheckoutSummaryPresenter(marketBinder));
  }
}
