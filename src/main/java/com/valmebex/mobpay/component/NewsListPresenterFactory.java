/*
 * Exposes AppModule.provideNewsListPresenter as a Provider of NewsListPresenter. get() takes the
 * current ApiService from its provider and passes it, with the module, to the static
 * provideNewsListPresenter. No presenter is stored here, so each get() asks the module again.
 */
package com.valmebex.mobpay.component;

import com.valmebex.mobpay.activity.news.NewsListPresenter;
import com.valmebex.mobpay.api.ApiService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsListPresenterFactory implements Provider<NewsListPresenter> {
  private final AppModule module;

  private final Provider<ApiService> apiServiceProvider;

  public NewsListPresenterFactory(AppModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static NewsListPresenterFactory create(AppModule module, Provider<ApiService> apiServiceProvider) {
    return new NewsListPresenterFactory(module, apiServiceProvider);
  }

  /**
   * Static form for callers holding an ApiService; the module result goes through Preconditions.checkNotNullFromProvides.
   */
  public static NewsListPresenter provideNewsListPresenter(AppModule module, ApiService apiService) {
    return Preconditions.checkNotNullFromProvides(module.provideNewsListPresenter(apiService));
  }

  @Override
  public NewsListPresenter get() {
    // The ApiService is read on each call rather than at construction, so its provider is used
    // only when a presenter is requested.
    return provideNewsListPresenter(this.module, this.apiServiceProvider.get());
  }
}
