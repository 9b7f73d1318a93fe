package com.valmebex.mobpay.component;

import com.valmebex.mobpay.activity.history.HistoryRepository;
import com.valmebex.mobpay.api.ApiService;
import com.valmebex.mobpay.util.UserPreferences;

import d.b.b_2;

import f.a.a_2;

/**
 * Supplies HistoryRepository through provideHistoryRepository, using UserPreferences and
 * ApiService fetched only when get() runs.
 */
public final class HistoryPresenterFactory implements a_2<HistoryRepository> {
  private final AppModule module;

  private final a_2<UserPreferences> userPreferencesProvider;

  private final a_2<ApiService> apiServiceProvider;

  public HistoryPresenterFactory(AppModule module, a_2<UserPreferences> userPreferencesProvider, a_2<ApiService> apiServiceProvider) {
    this.module = module;
    this.userPreferencesProvider = userPreferencesProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static HistoryPresenterFactory create(AppModule module, a_2<UserPreferences> userPreferencesProvider, a_2<ApiService> apiServiceProvider) {
    return new HistoryPresenterFactory(module, userPreferencesProvider, apiServiceProvider);
  }

  /**
   * Static form for callers that already hold both instances.
   */
  public static HistoryRepository provideHistoryPresenter(AppModule module, UserPreferences userPreferences, ApiService apiService) {
    return b_2.c(module.provideHistoryRepository(userPreferences, apiService));
  }

  /**
   * Every call resolves both providers and calls the module again; this class stores no result.
   */
  @Override
  public HistoryRepository get() {
    return provideHistoryPresenter(this.module, this.userPreferencesProvider.get(), this.apiServiceProvider.get());
  }
}
