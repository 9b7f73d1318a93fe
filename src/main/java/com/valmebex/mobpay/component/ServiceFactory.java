package com.valmebex.mobpay.component;

import com.valmebex.mobpay.util.UserPreferences;

import d.b.b_2;

import f.a.a_2;

import h.x;

import k.s;

/**
 * Builds the s instance from the module's createRetrofit, using user preferences and the x client.
 */
public final class ServiceFactory implements a_2<s> {
  private final ApiProvider apiProvider;

  private final a_2<UserPreferences> userPreferences;

  private final a_2<x> client;

  public ServiceFactory(ApiProvider apiProvider, a_2<UserPreferences> userPreferences,
      a_2<x> client) {
    this.apiProvider = apiProvider;
    this.userPreferences = userPreferences;
    this.client = client;
  }

  @Override
  public s get() {
    // Both dependencies are resolved anew on each get(), so any reuse is up to their holders.
    return provideService(apiProvider, userPreferences.get(), client.get());
  }

  public static ServiceFactory create(ApiProvider apiProvider,
      a_2<UserPreferences> userPreferences, a_2<x> client) {
    return new ServiceFactory(apiProvider, userPreferences, client);
  }

  public static s provideService(ApiProvider instance, UserPreferences userPreferences,
      x client) {
    // Argument order must match createRetrofit: preferences first, then client.
    return b_2.c(instance.createRetrofit(userPreferences, client));
  }
}
