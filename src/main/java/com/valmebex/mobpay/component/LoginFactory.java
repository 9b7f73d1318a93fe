/*
 * Exposes AppModule.provideLoginPresenter as a Provider of LoginPresenter; get() resolves a Gson
 * and an ApiService, then the static helper runs the module method and rejects a null result.
 */
package com.valmebex.mobpay.component;

import com.google.gson.Gson;

import com.valmebex.mobpay.activity.auth.login.LoginPresenter;
import com.valmebex.mobpay.api.ApiService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the LoginPresenter that the module's provideLoginPresenter builds from gson and
 * ApiService.
 */
public final class LoginFactory implements Provider<LoginPresenter> {
  private final AppModule module;

  private final Provider<Gson> gson;

  private final Provider<ApiService> apiService;

  public LoginFactory(AppModule module, Provider<Gson> gson,
      Provider<ApiService> apiService) {
    this.module = module;
    this.gson = gson;
    this.apiService = apiService;
  }

  @Override
  public LoginPresenter get() {
    // Gson is resolved before ApiService, which matches the module method's parameter order, and
    // every get() builds through the module again without caching.
    return provideLogin(module, gson.get(), apiService.get());
  }

  public static LoginFactory create(AppModule module, Provider<Gson> gson,
      Provider<ApiService> apiService) {
    return new LoginFactory(module, gson, apiService);
  }

  public static LoginPresenter provideLogin(AppModule instance, Gson gson,
      ApiService apiService) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoginPresenter(gson, apiService));
  }
}
