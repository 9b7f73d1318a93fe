package com.valmebex.mobpay.component;

import app.api.MarketApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Builds MarketApi from whatever Retrofit the provider yields; createMarketApi is called again on every get(),
 * and this class stores no result.
 */
public final class MarketApiFactory implements Provider<MarketApi> {
  private final ApiProvider apiProvider;

  private final Provider<Retrofit> retrofitProvider;

  public MarketApiFactory(ApiProvider apiProvider, Provider<Retrofit> retrofitProvider) {
    this.apiProvider = apiProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static MarketApiFactory create(ApiProvider apiProvider, Provider<Retrofit> retrofitProvider) {
    return new MarketApiFactory(apiProvider, retrofitProvider);
  }

  public static MarketApi provideMarketApi(ApiProvider apiProvider, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(apiProvider.createMarketApi(retrofit));
  }

  @Override
  public MarketApi get() {
    return provideMarketApi(this.apiProvider, this.retrofitProvider.get());
  }
}
