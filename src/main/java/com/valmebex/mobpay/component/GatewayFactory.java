package com.valmebex.mobpay.component;

import com.valmebex.mobpay.api.ApiService;
import com.valmebex.mobpay.repository.LogoutManager;
import com.valmebex.mobpay.repository.ProfileRepository;
import com.valmebex.mobpay.util.UserPreferences;

import d.b.b_2;

import f.a.a_2;

/**
 * Supplies ProfileRepository from DataModule rather than AppModule; dependencies are fetched only
 * when get() runs.
 */
public final class GatewayFactory implements a_2<ProfileRepository> {
  private final DataModule module;

  private final a_2<UserPreferences> userPreferencesProvider;

  private final a_2<ApiService> apiServiceProvider;

  private final a_2<LogoutManager> logoutManagerProvider;

  public GatewayFactory(
      DataModule module,
      a_2<UserPreferences> userPreferencesProvider,
      a_2<ApiService> apiServiceProvider,
      a_2<LogoutManager> logoutManagerProvider) {
    this.module = module;
    this.userPreferencesProvider = userPreferencesProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.logoutManagerProvider = logoutManagerProvider;
  }

  public static GatewayFactory create(
      DataModule module,
      a_2<UserPreferences> userPreferencesProvider,
      a_2<ApiService> apiServiceProvider,
      a_2<LogoutManager> logoutManagerProvider) {
    return new GatewayFactory(module, userPreferencesProvider, apiServiceProvider, logoutManagerProvider);
  }

  /**
   * Static form for callers that already hold the three dependencies; the module result passes
   * through b_2.c.
   */
  public static ProfileRepository provideGateway(DataModule module, UserPreferences userPreferences, ApiService apiService, LogoutManager logoutManager) {
    return b_2.c(module.provideProfileDataProvider(userPreferences, apiService, logoutManager));
  }

  /**
   * Each call builds again from freshly resolved providers; this class stores no result.
   */
  @Override
  public ProfileRepository get() {
    return provideGateway(this.module, this.userPreferencesProvider.get(), this.apiServiceProvider.get(), this.logoutManagerProvider.get());
  }
}
