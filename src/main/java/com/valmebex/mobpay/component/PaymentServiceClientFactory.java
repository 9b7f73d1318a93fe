/*
 * Dagger provider of ApiService that delegates construction to ApiProvider and rejects a null
 * result through Preconditions.checkNotNullFromProvides, which throws NullPointerException.
 */
package com.valmebex.mobpay.component;

import com.valmebex.mobpay.api.ApiService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * ApiService comes from createMobPayApi applied to the provided Retrofit; each get() resolves Retrofit and calls
 * it anew, keeping no result.
 */
public final class PaymentServiceClientFactory implements Provider<ApiService> {
  private final ApiProvider apiProvider;

  /**
   * The constructor only stores this provider, so building the factory does not request a
   * Retrofit.
   */
  private final Provider<Retrofit> retrofitProvider;

  public PaymentServiceClientFactory(ApiProvider apiProvider, Provider<Retrofit> retrofitProvider) {
    this.apiProvider = apiProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static PaymentServiceClientFactory create(ApiProvider apiProvider, Provider<Retrofit> retrofitProvider) {
    return new PaymentServiceClientFactory(apiProvider, retrofitProvider);
  }

  /**
   * Static form for callers already holding a Retrofit; get() routes through it, so both paths
   * share the null check.
   */
  public static ApiService provideApiService(ApiProvider apiProvider, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(apiProvider.createMobPayApi(retrofit));
  }

  @Override
  public ApiService get() {
    return provideApiService(this.apiProvider, this.retrofitProvider.get());
  }
}
