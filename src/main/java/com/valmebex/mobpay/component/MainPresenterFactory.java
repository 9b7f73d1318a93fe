/*
 * Provider that produces MainPresenter from AppModule using four dependencies: UserPreferences,
 * ApiService, ProfileRepository and LogoutManager. The factory stores their providers. On each
 * get(), it resolves them in that order and passes them to the static provideMainPresenter, which
 * delegates to the module and rejects a null result. The ProfileRepository provider can be a
 * factory such as BalanceRepositoryFactory, whose output has that type.
 */
package com.valmebex.mobpay.component;

import com.valmebex.mobpay.activity.main.MainPresenter;
import com.valmebex.mobpay.api.ApiService;
import com.valmebex.mobpay.repository.LogoutManager;
import com.valmebex.mobpay.repository.ProfileRepository;
import com.valmebex.mobpay.util.UserPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainPresenterFactory implements Provider<MainPresenter> {
  private final AppModule module;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<LogoutManager> logoutManagerProvider;

  /**
   * Only stores the providers, so building the factory never creates a ProfileRepository or any
   * other dependency.
   */
  public MainPresenterFactory(
      AppModule module,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<LogoutManager> logoutManagerProvider) {
    this.module = module;
    this.userPreferencesProvider = userPreferencesProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.logoutManagerProvider = logoutManagerProvider;
  }

  public static MainPresenterFactory create(
      AppModule module,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<LogoutManager> logoutManagerProvider) {
    // Same result as the constructor, with no validation of the arguments.
    return new MainPresenterFactory(module, userPreferencesProvider, apiServiceProvider, profileRepositoryProvider, logoutManagerProvider);
  }

  /**
   * Takes already resolved dependencies, letting callers with instances skip the providers; the
   * module result passes through Preconditions.checkNotNullFromProvides before return.
   */
  public static MainPresenter provideMainPresenter(AppModule module, UserPreferences userPreferences, ApiService apiService, ProfileRepository profileRepository, LogoutManager logoutManager) {
    return Preconditions.checkNotNullFromProvides(module.provideMainPresenter(userPreferences, apiService, profileRepository, logoutManager));
  }

  @Override
  public MainPresenter get() {
    // Each call resolves all four providers before the module runs, so a failure in any of them
    // stops the presenter from being built.
    return provideMainPresenter(this.module, this.userPreferencesProvider.get(), this.apiServiceProvider.get(), this.profileRepositoryProvider.get(), this.logoutManagerProvider.get());
  }
}
