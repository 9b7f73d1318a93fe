/*
 * Builds a Retrofit instance by handing UserPreferences and an OkHttpClient to
 * ApiProvider.createRetrofit. Unlike the other factories here, its module type is ApiProvider, and
 * its helper is named provideRetrofit while the module method is createRetrofit.
 */
package com.valmebex.mobpay.component;

import com.valmebex.mobpay.util.UserPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Builds the Retrofit instance from the module's createRetrofit, using user preferences and the OkHttpClient client.
 */
public final class ServiceFactory implements Provider<Retrofit> {
  private final ApiProvider apiProvider;

  private final Provider<UserPreferences> userPreferences;

  private final Provider<OkHttpClient> client;

  public ServiceFactory(ApiProvider apiProvider, Provider<UserPreferences> userPreferences,
      Provider<OkHttpClient> client) {
    this.apiProvider = apiProvider;
    this.userPreferences = userPreferences;
    this.client = client;
  }

  @Override
  public Retrofit get() {
    // Each call resolves both providers and calls createRetrofit again; this class does not keep
    // the Retrofit it returns.
    return provideRetrofit(apiProvider, userPreferences.get(), client.get());
  }

  public static ServiceFactory create(ApiProvider apiProvider,
      Provider<UserPreferences> userPreferences, Provider<OkHttpClient> client) {
    return new ServiceFactory(apiProvider, userPreferences, client);
  }

  public static Retrofit provideRetrofit(ApiProvider instance, UserPreferences userPreferences,
      OkHttpClient client) {
    // A null Retrofit from createRetrofit is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createRetrofit(userPreferences, client));
  }
}
