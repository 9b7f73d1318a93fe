/*
 * Provides the RateListPresenter from AppModule.provideRateListPresenter; get() obtains ApiService
 * from its provider and passes it through the static helper, which owns the module call and the
 * null check.
 */
package com.valmebex.mobpay.component;

import com.valmebex.mobpay.activity.dialpad.RateListPresenter;
import com.valmebex.mobpay.api.ApiService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the RateListPresenter that the module's provideRateListPresenter builds from
 * ApiService.
 */
public final class DialpadFactory implements Provider<RateListPresenter> {
  private final AppModule module;

  private final Provider<ApiService> apiService;

  public DialpadFactory(AppModule module, Provider<ApiService> apiService) {
    this.module = module;
    this.apiService = apiService;
  }

  @Override
  public RateListPresenter get() {
    // Each call reaches the module again and asks the ApiService provider again; this class keeps
    // no instance.
    return provideRateListPresenter(module, apiService.get());
  }

  public static DialpadFactory create(AppModule module, Provider<ApiService> apiService) {
    return new DialpadFactory(module, apiService);
  }

  public static RateListPresenter provideRateListPresenter(AppModule instance, ApiService apiService) {
    return Preconditions.checkNotNullFromProvides(instance.provideRateListPresenter(apiService));
  }
}
