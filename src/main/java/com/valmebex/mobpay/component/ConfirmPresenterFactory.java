/*
 * Supplies ConfirmPresenter instances from AppModule to the dependency graph. It holds the module
 * plus providers for Gson, ApiService, UserPreferences and an AppEventsLogger. get() resolves each
 * and forwards them to the static provideConfirmPresenter, which calls
 * module.provideConfirmPresenter and throws NullPointerException if that returns null. Nothing is
 * cached, so every get() asks the module again.
 */
package com.valmebex.mobpay.component;

import com.google.gson.Gson;

import com.valmebex.mobpay.activity.payment.confirm.ConfirmPresenter;
import com.valmebex.mobpay.api.ApiService;
import com.valmebex.mobpay.util.UserPreferences;
import com.facebook.appevents.AppEventsLogger;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Needs four dependencies besides the module, one of them the AppEventsLogger logger; all are fetched only
 * when get() runs.
 */
public final class ConfirmPresenterFactory implements Provider<ConfirmPresenter> {
  private final AppModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<AppEventsLogger> facebookLoggerProvider;

  /**
   * Stores the five arguments as given; none is checked for null here, so a null provider fails
   * only when get() runs.
   */
  public ConfirmPresenterFactory(AppModule module, Provider<Gson> gsonProvider, Provider<ApiService> apiServiceProvider, Provider<UserPreferences> userPreferencesProvider, Provider<AppEventsLogger> facebookLoggerProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.facebookLoggerProvider = facebookLoggerProvider;
  }

  public static ConfirmPresenterFactory create(AppModule module, Provider<Gson> gsonProvider, Provider<ApiService> apiServiceProvider, Provider<UserPreferences> userPreferencesProvider, Provider<AppEventsLogger> facebookLoggerProvider) {
    return new ConfirmPresenterFactory(module, gsonProvider, apiServiceProvider, userPreferencesProvider, facebookLoggerProvider);
  }

  /**
   * Static form for callers that already hold all four dependencies; the module result passes
   * through Preconditions.checkNotNullFromProvides.
   */
  public static ConfirmPresenter provideConfirmPresenter(AppModule module, Gson gson, ApiService apiService, UserPreferences userPreferences, AppEventsLogger facebookLogger) {
    return Preconditions.checkNotNullFromProvides(module.provideConfirmPresenter(gson, apiService, userPreferences, facebookLogger));
  }

  @Override
  public ConfirmPresenter get() {
    // Argument order must match provideConfirmPresenter: Gson, ApiService, UserPreferences, then
    // the logger. All four types differ, so a swapped pair would not compile.
    return provideConfirmPresenter(this.module, this.gsonProvider.get(), this.apiServiceProvider.get(), this.userPreferencesProvider.get(), this.facebookLoggerProvider.get());
  }
}
