package com.valmebex.mobpay.component;

import com.valmebex.mobpay.activity.payment.PaymentPresenter;
import com.valmebex.mobpay.api.ApiService;
import com.valmebex.mobpay.util.UserPreferences;

import c.d.b.f_2;

import d.b.b_2;

import f.a.a_2;

/**
 * Supplies the PaymentPresenter that the module's providePaymentRepository returns.
 */
public final class ScreenFactory implements a_2<PaymentPresenter> {
  private final AppModule module;

  private final a_2<f_2> gson;

  private final a_2<UserPreferences> userPreferences;

  private final a_2<ApiService> apiService;

  public ScreenFactory(AppModule module, a_2<f_2> gson,
      a_2<UserPreferences> userPreferences, a_2<ApiService> apiService) {
    this.module = module;
    this.gson = gson;
    this.userPreferences = userPreferences;
    this.apiService = apiService;
  }

  @Override
  public PaymentPresenter get() {
    // All three dependencies are fetched on every call, so each get() goes back to the module.
    return provideScreen(module, gson.get(), userPreferences.get(), apiService.get());
  }

  public static ScreenFactory create(AppModule module, a_2<f_2> gson,
      a_2<UserPreferences> userPreferences, a_2<ApiService> apiService) {
    return new ScreenFactory(module, gson, userPreferences, apiService);
  }

  public static PaymentPresenter provideScreen(AppModule instance, f_2 gson,
      UserPreferences userPreferences, ApiService apiService) {
    // Arguments are positional: gson, then preferences, then apiService. Swapping same-typed ones
    // would not compile, but the order must still follow the module.
    return b_2.c(instance.providePaymentRepository(gson, userPreferences, apiService));
  }
}
