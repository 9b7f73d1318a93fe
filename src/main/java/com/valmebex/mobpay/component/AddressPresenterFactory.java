/*
 * Turns AppModule.provideAddressPresenter into a Provider by resolving a Context and an ApiService
 * on each get() and handing both to the static helper, which can also be called directly with
 * values already resolved.
 */
package com.valmebex.mobpay.component;

import android.content.Context;

import com.valmebex.mobpay.activity.address.AddressPresenter;
import com.valmebex.mobpay.api.ApiService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the AddressPresenter that the module's provideAddressPresenter returns.
 */
public final class AddressPresenterFactory implements Provider<AddressPresenter> {
  private final AppModule module;

  private final Provider<Context> context;

  private final Provider<ApiService> apiService;

  public AddressPresenterFactory(AppModule module, Provider<Context> context,
      Provider<ApiService> apiService) {
    this.module = module;
    this.context = context;
    this.apiService = apiService;
  }

  @Override
  public AddressPresenter get() {
    // Context is resolved before ApiService, both come from their providers on every call, and
    // nothing is kept between calls.
    return provideAddressPresenter(module, context.get(), apiService.get());
  }

  public static AddressPresenterFactory create(AppModule module, Provider<Context> context,
      Provider<ApiService> apiService) {
    return new AddressPresenterFactory(module, context, apiService);
  }

  public static AddressPresenter provideAddressPresenter(AppModule instance, Context context,
      ApiService apiService) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAddressPresenter(context, apiService));
  }
}
