package com.valmebex.mobpay.component;

import com.valmebex.mobpay.activity.payment.PaymentStatusPresenter;
import com.valmebex.mobpay.api.ApiService;

import d.b.b_2;

import f.a.a_2;

public final class PaymentPresenterFactory implements a_2<PaymentStatusPresenter> {
  private final AppModule module;

  private final a_2<ApiService> apiServiceProvider;

  public PaymentPresenterFactory(AppModule module, a_2<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static PaymentPresenterFactory create(AppModule module, a_2<ApiService> apiServiceProvider) {
    return new PaymentPresenterFactory(module, apiServiceProvider);
  }

  /**
   * Static form for callers holding an ApiService; the result passes through b_2.c before return.
   */
  public static PaymentStatusPresenter providePaymentPresenter(AppModule module, ApiService apiService) {
    return b_2.c(module.providePaymentServiceRepository(apiService));
  }

  /**
   * Resolves ApiService and calls the module on every call; this class stores no result.
   */
  @Override
  public PaymentStatusPresenter get() {
    return providePaymentPresenter(this.module, this.apiServiceProvider.get());
  }
}
