package com.valmebex.mobpay.component;

import android.content.Context;

import com.valmebex.mobpay.activity.address.AddressPresenter;
import com.valmebex.mobpay.api.ApiService;

import d.b.b_2;

import f.a.a_2;

/**
 * Supplies the AddressPresenter that the module's provideAddressDetailsRepository returns.
 */
public final class AddressViewFactory implements a_2<AddressPresenter> {
  private final AppModule module;

  private final a_2<Context> context;

  private final a_2<ApiService> apiService;

  public AddressViewFactory(AppModule module, a_2<Context> context,
      a_2<ApiService> apiService) {
    this.module = module;
    this.context = context;
    this.apiService = apiService;
  }

  @Override
  public AddressPresenter get() {
    // Both the Context and the ApiService are fetched on every get(), so a new call may see
    // different instances if their holders do not reuse them.
    return provideAddressView(module, context.get(), apiService.get());
  }

  public static AddressViewFactory create(AppModule module, a_2<Context> context,
      a_2<ApiService> apiService) {
    return new AddressViewFactory(module, context, apiService);
  }

  public static AddressPresenter provideAddressView(AppModule instance, Context context,
      ApiService apiService) {
    // Context comes before apiService, matching the module method's parameter order.
    return b_2.c(instance.provideAddressDetailsRepository(context, apiService));
  }
}
