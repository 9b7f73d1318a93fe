/*
 * Provider that builds a HistoryRepository through AppModule. It resolves UserPreferences and
 * ApiService from their providers on every get() call and returns the module's result after a
 * non-null check.
 */
package com.valmebex.mobpay.component;

import com.valmebex.mobpay.activity.history.HistoryRepository;
import com.valmebex.mobpay.api.ApiService;
import com.valmebex.mobpay.util.UserPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HistoryRepositoryFactory implements Provider<HistoryRepository> {
  private final AppModule module;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<ApiService> apiServiceProvider;

  public HistoryRepositoryFactory(AppModule module, Provider<UserPreferences> userPreferencesProvider, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.userPreferencesProvider = userPreferencesProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static HistoryRepositoryFactory create(AppModule module, Provider<UserPreferences> userPreferencesProvider, Provider<ApiService> apiServiceProvider) {
    return new HistoryRepositoryFactory(module, userPreferencesProvider, apiServiceProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
   * never receive a null repository.
   */
  public static HistoryRepository provideHistoryRepository(AppModule module, UserPreferences userPreferences, ApiService apiService) {
    return Preconditions.checkNotNullFromProvides(module.provideHistoryRepository(userPreferences, apiService));
  }

  @Override
  public HistoryRepository get() {
    // No caching: two get() calls make two module calls, and they share a repository only if the
    // module returns the same one.
    return provideHistoryRepository(this.module, this.userPreferencesProvider.get(), this.apiServiceProvider.get());
  }
}
