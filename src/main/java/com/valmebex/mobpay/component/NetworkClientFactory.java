/*
 * Adapts ApiProvider.createHttpClient to the Provider interface, so a caller can obtain an
 * OkHttpClient without gathering its inputs. Each get() first reads a UserPreferences and a
 * LogoutManager from their providers, then passes both to the static provideOkHttpClient. The
 * class keeps no client of its own, so every get() asks the module again.
 */
package com.valmebex.mobpay.component;

import com.valmebex.mobpay.repository.LogoutManager;
import com.valmebex.mobpay.util.UserPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Supplies OkHttpClient through createHttpClient, built from UserPreferences and LogoutManager; unlike the
 * other ApiProvider factories here it takes no Retrofit.
 */
public final class NetworkClientFactory implements Provider<OkHttpClient> {
  private final ApiProvider apiProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<LogoutManager> logoutManagerProvider;

  public NetworkClientFactory(ApiProvider apiProvider, Provider<UserPreferences> userPreferencesProvider, Provider<LogoutManager> logoutManagerProvider) {
    this.apiProvider = apiProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.logoutManagerProvider = logoutManagerProvider;
  }

  public static NetworkClientFactory create(ApiProvider apiProvider, Provider<UserPreferences> userPreferencesProvider, Provider<LogoutManager> logoutManagerProvider) {
    return new NetworkClientFactory(apiProvider, userPreferencesProvider, logoutManagerProvider);
  }

  /**
   * Static, so a caller already holding both inputs can skip the providers. A null from
   * createHttpClient ends in a NullPointerException from Dagger's check rather than being
   * returned.
   */
  public static OkHttpClient provideOkHttpClient(ApiProvider apiProvider, UserPreferences userPreferences, LogoutManager logoutManager) {
    return Preconditions.checkNotNullFromProvides(apiProvider.createHttpClient(userPreferences, logoutManager));
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(this.apiProvider, this.userPreferencesProvider.get(), this.logoutManagerProvider.get());
  }
}
