package com.valmebex.mobpay.component;

import com.valmebex.mobpay.activity.news.NewsListPresenter;
import com.valmebex.mobpay.api.ApiService;

import d.b.b_2;

import f.a.a_2;

public final class NewsListFactory implements a_2<NewsListPresenter> {
  private final AppModule module;

  private final a_2<ApiService> apiServiceProvider;

  public NewsListFactory(AppModule module, a_2<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static NewsListFactory create(AppModule module, a_2<ApiService> apiServiceProvider) {
    return new NewsListFactory(module, apiServiceProvider);
  }

  /**
   * Static form for callers holding an ApiService; the module result goes through b_2.c.
   */
  public static NewsListPresenter provideNewsList(AppModule module, ApiService apiService) {
    return b_2.c(module.provideNewsDetailsRepository(apiService));
  }

  /**
   * A fresh module call on every get(); this class stores no result.
   */
  @Override
  public NewsListPresenter get() {
    return provideNewsList(this.module, this.apiServiceProvider.get());
  }
}
