/*
 * Provides the PaymentPresenter from AppModule.providePaymentPresenter. get() resolves Gson,
 * UserPreferences and ApiService from their providers, in that order, and hands them to the static
 * helper, which calls the module and throws NullPointerException if it returns null.
 */
package com.valmebex.mobpay.component;

import com.valmebex.mobpay.activity.payment.PaymentPresenter;
import com.valmebex.mobpay.api.ApiService;
import com.valmebex.mobpay.util.UserPreferences;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the PaymentPresenter that the module's providePaymentPresenter returns.
 */
public final class ScreenFactory implements Provider<PaymentPresenter> {
  private final AppModule module;

  private final Provider<Gson> gson;

  private final Provider<UserPreferences> userPreferences;

  private final Provider<ApiService> apiService;

  public ScreenFactory(AppModule module, Provider<Gson> gson,
      Provider<UserPreferences> userPreferences, Provider<ApiService> apiService) {
    this.module = module;
    this.gson = gson;
    this.userPreferences = userPreferences;
    this.apiService = apiService;
  }

  @Override
  public PaymentPresenter get() {
    // Nothing is cached: each call resolves all three providers again and runs the module method
    // again.
    return providePaymentPresenter(module, gson.get(), userPreferences.get(), apiService.get());
  }

  public static ScreenFactory create(AppModule module, Provider<Gson> gson,
      Provider<UserPreferences> userPreferences, Provider<ApiService> apiService) {
    return new ScreenFactory(module, gson, userPreferences, apiService);
  }

  public static PaymentPresenter providePaymentPresenter(AppModule instance, Gson gson,
      UserPreferences userPreferences, ApiService apiService) {
    // The parameter order follows providePaymentPresenter; when a dependency is added, the fields,
    // the constructor, create() and this call change together.
    return Preconditions.checkNotNullFromProvides(instance.providePaymentPresenter(gson, userPreferences, apiService));
  }
}
