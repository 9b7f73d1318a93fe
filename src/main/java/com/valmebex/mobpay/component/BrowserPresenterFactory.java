/*
 * Lets code that needs a Provider of BrowserPresenter reach AppModule.provideBrowserPresenter;
 * get() resolves ApiService, then delegates to the static helper, which makes the module call and
 * the null check.
 */
package com.valmebex.mobpay.component;

import com.valmebex.mobpay.activity.BrowserPresenter;
import com.valmebex.mobpay.api.ApiService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the BrowserPresenter that the module's provideBrowserPresenter builds from ApiService.
 */
public final class BrowserPresenterFactory implements Provider<BrowserPresenter> {
  private final AppModule module;

  private final Provider<ApiService> apiService;

  public BrowserPresenterFactory(AppModule module, Provider<ApiService> apiService) {
    this.module = module;
    this.apiService = apiService;
  }

  @Override
  public BrowserPresenter get() {
    // The ApiService provider is queried on each call, and the result is not cached here.
    return provideBrowserPresenter(module, apiService.get());
  }

  public static BrowserPresenterFactory create(AppModule module, Provider<ApiService> apiService) {
    return new BrowserPresenterFactory(module, apiService);
  }

  public static BrowserPresenter provideBrowserPresenter(AppModule instance, ApiService apiService) {
    // Throws NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideBrowserPresenter(apiService));
  }
}
