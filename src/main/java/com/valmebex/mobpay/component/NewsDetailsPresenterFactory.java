/*
 * Provider for NewsDetailsPresenter. Each get() takes a Context and an ApiService from the stored
 * providers and hands them to AppModule.provideNewsDetailsPresenter via the static helper. It
 * returns the result once that has been checked as non-null.
 */
package com.valmebex.mobpay.component;

import android.content.Context;

import com.valmebex.mobpay.activity.news.NewsDetailsPresenter;
import com.valmebex.mobpay.api.ApiService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsDetailsPresenterFactory implements Provider<NewsDetailsPresenter> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ApiService> apiServiceProvider;

  public NewsDetailsPresenterFactory(AppModule module, Provider<Context> contextProvider, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static NewsDetailsPresenterFactory create(AppModule module, Provider<Context> contextProvider, Provider<ApiService> apiServiceProvider) {
    return new NewsDetailsPresenterFactory(module, contextProvider, apiServiceProvider);
  }

  /**
   * Usable without a factory instance when the Context and ApiService are already at hand; a null
   * module result raises NullPointerException.
   */
  public static NewsDetailsPresenter provideNewsDetailsPresenter(AppModule module, Context context, ApiService apiService) {
    return Preconditions.checkNotNullFromProvides(module.provideNewsDetailsPresenter(context, apiService));
  }

  @Override
  public NewsDetailsPresenter get() {
    // Context is resolved first, then ApiService.
    return provideNewsDetailsPresenter(this.module, this.contextProvider.get(), this.apiServiceProvider.get());
  }
}
