package com.valmebex.mobpay.component;

import c.d.b.f_2;

import com.valmebex.mobpay.activity.payment.confirm.ConfirmPresenter;
import com.valmebex.mobpay.api.ApiService;
import com.valmebex.mobpay.util.UserPreferences;
import com.facebook.b0.g_2;

import d.b.b_2;

import f.a.a_2;

/**
 * Needs four dependencies besides the module, one of them the g_2 logger; all are fetched only
 * when get() runs.
 */
public final class ConfirmPresenterFactory implements a_2<ConfirmPresenter> {
  private final AppModule module;

  private final a_2<f_2> helperProvider;

  private final a_2<ApiService> apiServiceProvider;

  private final a_2<UserPreferences> userPreferencesProvider;

  private final a_2<g_2> facebookLoggerProvider;

  public ConfirmPresenterFactory(AppModule module, a_2<f_2> helperProvider, a_2<ApiService> apiServiceProvider, a_2<UserPreferences> userPreferencesProvider, a_2<g_2> facebookLoggerProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.facebookLoggerProvider = facebookLoggerProvider;
  }

  public static ConfirmPresenterFactory create(AppModule module, a_2<f_2> helperProvider, a_2<ApiService> apiServiceProvider, a_2<UserPreferences> userPreferencesProvider, a_2<g_2> facebookLoggerProvider) {
    return new ConfirmPresenterFactory(module, helperProvider, apiServiceProvider, userPreferencesProvider, facebookLoggerProvider);
  }

  /**
   * Static form for callers that already hold all four dependencies; the module result passes
   * through b_2.c.
   */
  public static ConfirmPresenter provideConfirmPresenter(AppModule module, f_2 helper, ApiService apiService, UserPreferences userPreferences, g_2 facebookLogger) {
    return b_2.c(module.providePaymentConfirmationRepository(helper, apiService, userPreferences, facebookLogger));
  }

  /**
   * Resolves the four providers left to right on every call; this class stores no result.
   */
  @Override
  public ConfirmPresenter get() {
    return provideConfirmPresenter(this.module, this.helperProvider.get(), this.apiServiceProvider.get(), this.userPreferencesProvider.get(), this.facebookLoggerProvider.get());
  }
}
