/*
 * Adapts AppModule.provideAddressBookRepository to a Provider: get() resolves an ApiService from
 * its provider and passes it to the static helper, which calls the module and rejects a null
 * result.
 */
package com.valmebex.mobpay.component;

import com.valmebex.mobpay.activity.address.AddressBookRepository;
import com.valmebex.mobpay.api.ApiService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddressBookRepositoryFactory implements Provider<AddressBookRepository> {
  private final AppModule module;

  private final Provider<ApiService> apiService;

  public AddressBookRepositoryFactory(AppModule module, Provider<ApiService> apiService) {
    this.module = module;
    this.apiService = apiService;
  }

  @Override
  public AddressBookRepository get() {
    // Nothing is cached here: each call asks apiService for a value and invokes the module method
    // again.
    return provideAddressBookRepository(module, apiService.get());
  }

  public static AddressBookRepositoryFactory create(AppModule module, Provider<ApiService> apiService) {
    return new AddressBookRepositoryFactory(module, apiService);
  }

  public static AddressBookRepository provideAddressBookRepository(AppModule instance, ApiService apiService) {
    return Preconditions.checkNotNullFromProvides(instance.provideAddressBookRepository(apiService));
  }
}
