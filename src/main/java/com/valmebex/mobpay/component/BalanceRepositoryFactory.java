/*
 * Dagger Provider that produces a ProfileRepository from DataModule. It stores the module and
 * three providers. Each get() pulls a UserPreferences, ApiService and LogoutManager from them and
 * passes them to module.provideProfileRepository through the static helper, which rejects a null
 * result. No instance is cached here, so whether get() returns a shared repository depends on the
 * module and the providers.
 */
package com.valmebex.mobpay.component;

import com.valmebex.mobpay.api.ApiService;
import com.valmebex.mobpay.repository.LogoutManager;
import com.valmebex.mobpay.repository.ProfileRepository;
import com.valmebex.mobpay.util.UserPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BalanceRepositoryFactory implements Provider<ProfileRepository> {
  private final DataModule module;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<LogoutManager> logoutManagerProvider;

  /**
   * Only stores references; no provider is called until get().
   */
  public BalanceRepositoryFactory(
      DataModule module,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<LogoutManager> logoutManagerProvider) {
    this.module = module;
    this.userPreferencesProvider = userPreferencesProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.logoutManagerProvider = logoutManagerProvider;
  }

  public static BalanceRepositoryFactory create(
      DataModule module,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<LogoutManager> logoutManagerProvider) {
    // Static alternative to the constructor with the same arguments and result.
    return new BalanceRepositoryFactory(module, userPreferencesProvider, apiServiceProvider, logoutManagerProvider);
  }

  /**
   * Static form for callers that already hold the three dependencies; the module result passes
   * through Preconditions.checkNotNullFromProvides.
   */
  public static ProfileRepository provideProfileRepository(DataModule module, UserPreferences userPreferences, ApiService apiService, LogoutManager logoutManager) {
    return Preconditions.checkNotNullFromProvides(module.provideProfileRepository(userPreferences, apiService, logoutManager));
  }

  @Override
  public ProfileRepository get() {
    // Providers are queried in parameter order: UserPreferences first, then ApiService, then
    // LogoutManager.
    return provideProfileRepository(this.module, this.userPreferencesProvider.get(), this.apiServiceProvider.get(), this.logoutManagerProvider.get());
  }
}
