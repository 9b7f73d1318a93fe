package com.valmebex.mobpay.component;

import c.d.b.f_2;

import com.valmebex.mobpay.activity.auth.login.LoginPresenter;
import com.valmebex.mobpay.api.ApiService;

import d.b.b_2;

import f.a.a_2;

/**
 * Supplies the LoginPresenter that the module's provideLoginRepository builds from gson and
 * ApiService.
 */
public final class LoginFactory implements a_2<LoginPresenter> {
  private final AppModule module;

  private final a_2<f_2> gson;

  private final a_2<ApiService> apiService;

  public LoginFactory(AppModule module, a_2<f_2> gson,
      a_2<ApiService> apiService) {
    this.module = module;
    this.gson = gson;
    this.apiService = apiService;
  }

  @Override
  public LoginPresenter get() {
    // Both holders are queried on every call, so any reuse comes from them.
    return provideLogin(module, gson.get(), apiService.get());
  }

  public static LoginFactory create(AppModule module, a_2<f_2> gson,
      a_2<ApiService> apiService) {
    return new LoginFactory(module, gson, apiService);
  }

  public static LoginPresenter provideLogin(AppModule instance, f_2 gson,
      ApiService apiService) {
    // Argument order must stay gson, then apiService, as the module expects.
    return b_2.c(instance.provideLoginRepository(gson, apiService));
  }
}
