package com.valmebex.mobpay.component;

import com.valmebex.mobpay.activity.address.AddressBookRepository;
import com.valmebex.mobpay.api.ApiService;

import d.b.b_2;

import f.a.a_2;

/**
 * Supplies the AddressBookRepository that the module builds around ApiService.
 */
public final class AddressFactory implements a_2<AddressBookRepository> {
  private final AppModule module;

  private final a_2<ApiService> apiService;

  public AddressFactory(AppModule module, a_2<ApiService> apiService) {
    this.module = module;
    this.apiService = apiService;
  }

  @Override
  public AddressBookRepository get() {
    // ApiService is fetched anew on each call, so any reuse is up to its holder.
    return provideAddress(module, apiService.get());
  }

  public static AddressFactory create(AppModule module, a_2<ApiService> apiService) {
    return new AddressFactory(module, apiService);
  }

  public static AddressBookRepository provideAddress(AppModule instance, ApiService apiService) {
    // Static so that callers holding a ready ApiService can bypass the holder.
    return b_2.c(instance.provideAddressBookRepository(apiService));
  }
}
