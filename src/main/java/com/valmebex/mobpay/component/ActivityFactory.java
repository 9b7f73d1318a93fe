package com.valmebex.mobpay.component;

import com.valmebex.mobpay.activity.BrowserPresenter;
import com.valmebex.mobpay.api.ApiService;

import d.b.b_2;

import f.a.a_2;

/**
 * Supplies the BrowserPresenter that the module's provideApiCallHelper builds from ApiService.
 */
public final class ActivityFactory implements a_2<BrowserPresenter> {
  private final AppModule module;

  private final a_2<ApiService> apiService;

  public ActivityFactory(AppModule module, a_2<ApiService> apiService) {
    this.module = module;
    this.apiService = apiService;
  }

  @Override
  public BrowserPresenter get() {
    // ApiService is fetched anew on every call, so any reuse is up to its holder.
    return provideActivity(module, apiService.get());
  }

  public static ActivityFactory create(AppModule module, a_2<ApiService> apiService) {
    return new ActivityFactory(module, apiService);
  }

  public static BrowserPresenter provideActivity(AppModule instance, ApiService apiService) {
    // Static so that callers with a ready ApiService can skip the holder.
    return b_2.c(instance.provideApiCallHelper(apiService));
  }
}
