package com.valmebex.mobpay.component;

import android.content.Context;

import com.valmebex.mobpay.activity.news.NewsDetailsPresenter;
import com.valmebex.mobpay.api.ApiService;

import d.b.b_2;

import f.a.a_2;

/**
 * Needs a Context as well as ApiService; both come from providers resolved at get() time.
 */
public final class NewsPresenterFactory implements a_2<NewsDetailsPresenter> {
  private final AppModule module;

  private final a_2<Context> contextProvider;

  private final a_2<ApiService> apiServiceProvider;

  public NewsPresenterFactory(AppModule module, a_2<Context> contextProvider, a_2<ApiService> apiServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static NewsPresenterFactory create(AppModule module, a_2<Context> contextProvider, a_2<ApiService> apiServiceProvider) {
    return new NewsPresenterFactory(module, contextProvider, apiServiceProvider);
  }

  public static NewsDetailsPresenter provideNewsPresenter(AppModule module, Context context, ApiService apiService) {
    return b_2.c(module.provideNewsRepository(context, apiService));
  }

  /**
   * Each call resolves the Context and ApiService providers and calls the module anew; this class
   * stores no result.
   */
  @Override
  public NewsDetailsPresenter get() {
    return provideNewsPresenter(this.module, this.contextProvider.get(), this.apiServiceProvider.get());
  }
}
