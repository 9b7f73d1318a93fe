package com.valmebex.mobpay.component;

import com.valmebex.mobpay.repository.LogoutManager;
import com.valmebex.mobpay.util.UserPreferences;

import d.b.b_2;

import f.a.a_2;

import h.x;

/**
 * Supplies x through createHttpClient, built from UserPreferences and LogoutManager; unlike the
 * other ApiProvider factories here it takes no s.
 */
public final class PaymentRepositoryFactory implements a_2<x> {
  private final ApiProvider apiProvider;

  private final a_2<UserPreferences> userPreferencesProvider;

  private final a_2<LogoutManager> logoutManagerProvider;

  public PaymentRepositoryFactory(ApiProvider apiProvider, a_2<UserPreferences> userPreferencesProvider, a_2<LogoutManager> logoutManagerProvider) {
    this.apiProvider = apiProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.logoutManagerProvider = logoutManagerProvider;
  }

  public static PaymentRepositoryFactory create(ApiProvider apiProvider, a_2<UserPreferences> userPreferencesProvider, a_2<LogoutManager> logoutManagerProvider) {
    return new PaymentRepositoryFactory(apiProvider, userPreferencesProvider, logoutManagerProvider);
  }

  public static x provideRepository(ApiProvider apiProvider, UserPreferences userPreferences, LogoutManager logoutManager) {
    return b_2.c(apiProvider.createHttpClient(userPreferences, logoutManager));
  }

  /**
   * Each call resolves both providers and creates the client again; this class stores no result.
   */
  @Override
  public x get() {
    return provideRepository(this.apiProvider, this.userPreferencesProvider.get(), this.logoutManagerProvider.get());
  }
}
