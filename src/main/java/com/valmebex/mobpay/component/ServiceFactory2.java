package com.valmebex.mobpay.component;

import app.api.z;

import d.b.b_2;

import f.a.a_2;

import k.s;

/**
 * Builds z from whatever s the provider yields; createMarketApi is called again on every get(),
 * and this class stores no result.
 */
public final class ServiceFactory2 implements a_2<z> {
  private final ApiProvider apiProvider;

  private final a_2<s> retrofitProvider;

  public ServiceFactory2(ApiProvider apiProvider, a_2<s> retrofitProvider) {
    this.apiProvider = apiProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static ServiceFactory2 create(ApiProvider apiProvider, a_2<s> retrofitProvider) {
    return new ServiceFactory2(apiProvider, retrofitProvider);
  }

  public static z provideService(ApiProvider apiProvider, s retrofit) {
    return b_2.c(apiProvider.createMarketApi(retrofit));
  }

  @Override
  public z get() {
    return provideService(this.apiProvider, this.retrofitProvider.get());
  }
}
