package com.valmebex.mobpay.component;

import com.valmebex.mobpay.activity.main.MainPresenter;
import com.valmebex.mobpay.api.ApiService;
import com.valmebex.mobpay.repository.LogoutManager;
import com.valmebex.mobpay.repository.ProfileRepository;
import com.valmebex.mobpay.util.UserPreferences;

import d.b.b_2;

import f.a.a_2;

/**
 * Holds providers instead of instances, so dependencies are fetched only when get() runs.
 */
public final class MainPresenterFactory implements a_2<MainPresenter> {
  private final AppModule module;

  private final a_2<UserPreferences> userPreferencesProvider;

  private final a_2<ApiService> apiServiceProvider;

  private final a_2<ProfileRepository> profileRepositoryProvider;

  private final a_2<LogoutManager> logoutManagerProvider;

  public MainPresenterFactory(
      AppModule module,
      a_2<UserPreferences> userPreferencesProvider,
      a_2<ApiService> apiServiceProvider,
      a_2<ProfileRepository> profileRepositoryProvider,
      a_2<LogoutManager> logoutManagerProvider) {
    this.module = module;
    this.userPreferencesProvider = userPreferencesProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.logoutManagerProvider = logoutManagerProvider;
  }

  public static MainPresenterFactory create(
      AppModule module,
      a_2<UserPreferences> userPreferencesProvider,
      a_2<ApiService> apiServiceProvider,
      a_2<ProfileRepository> profileRepositoryProvider,
      a_2<LogoutManager> logoutManagerProvider) {
    return new MainPresenterFactory(module, userPreferencesProvider, apiServiceProvider, profileRepositoryProvider, logoutManagerProvider);
  }

  /**
   * Takes already resolved dependencies, letting callers with instances skip the providers; the
   * module result passes through b_2.c before return.
   */
  public static MainPresenter provideMainPresenter(AppModule module, UserPreferences userPreferences, ApiService apiService, ProfileRepository profileRepository, LogoutManager logoutManager) {
    return b_2.c(module.provideMainViewModel(userPreferences, apiService, profileRepository, logoutManager));
  }

  /**
   * Every call resolves all four providers, left to right in argument order, and calls the module
   * again; this class stores no result.
   */
  @Override
  public MainPresenter get() {
    return provideMainPresenter(this.module, this.userPreferencesProvider.get(), this.apiServiceProvider.get(), this.profileRepositoryProvider.get(), this.logoutManagerProvider.get());
  }
}
