package com.valmebex.mobpay.component;

import com.valmebex.mobpay.api.ApiService;

import d.b.b_2;

import f.a.a_2;

import k.s;

/**
 * ApiService comes from createMobPayApi applied to the provided s; each get() resolves s and calls
 * it anew, keeping no result.
 */
public final class SessionFactory implements a_2<ApiService> {
  private final ApiProvider apiProvider;

  private final a_2<s> retrofitProvider;

  public SessionFactory(ApiProvider apiProvider, a_2<s> retrofitProvider) {
    this.apiProvider = apiProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static SessionFactory create(ApiProvider apiProvider, a_2<s> retrofitProvider) {
    return new SessionFactory(apiProvider, retrofitProvider);
  }

  public static ApiService provideSession(ApiProvider apiProvider, s retrofit) {
    return b_2.c(apiProvider.createMobPayApi(retrofit));
  }

  @Override
  public ApiService get() {
    return provideSession(this.apiProvider, this.retrofitProvider.get());
  }
}
