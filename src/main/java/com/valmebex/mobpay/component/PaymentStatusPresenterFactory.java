/*
 * Exposes AppModule.providePaymentStatusPresenter as a Provider of PaymentStatusPresenter, in the
 * same shape as the news list factory. get() reads an ApiService from its provider and hands it,
 * with the module, to the static providePaymentStatusPresenter.
 */
package com.valmebex.mobpay.component;

import com.valmebex.mobpay.activity.payment.PaymentStatusPresenter;
import com.valmebex.mobpay.api.ApiService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentStatusPresenterFactory implements Provider<PaymentStatusPresenter> {
  private final AppModule module;

  private final Provider<ApiService> apiServiceProvider;

  public PaymentStatusPresenterFactory(AppModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Neither create nor the constructor reads the provider, so no ApiService is needed until get().
   */
  public static PaymentStatusPresenterFactory create(AppModule module, Provider<ApiService> apiServiceProvider) {
    return new PaymentStatusPresenterFactory(module, apiServiceProvider);
  }

  /**
   * Static form for callers holding an ApiService; the result passes through Preconditions.checkNotNullFromProvides before return.
   */
  public static PaymentStatusPresenter providePaymentStatusPresenter(AppModule module, ApiService apiService) {
    return Preconditions.checkNotNullFromProvides(module.providePaymentStatusPresenter(apiService));
  }

  @Override
  public PaymentStatusPresenter get() {
    // Nothing is cached, so each call asks the module for a presenter again, with the ApiService
    // read anew.
    return providePaymentStatusPresenter(this.module, this.apiServiceProvider.get());
  }
}
