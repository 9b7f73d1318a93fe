package com.valmebex.mobpay.component;

import com.valmebex.mobpay.form.field.SpinnerFieldPresenter;

import d.b.b_2;

import f.a.a_2;

/**
 * Its only dependency is the module itself, so get() resolves no providers and calls the module
 * each time.
 */
public final class DataFactory implements a_2<SpinnerFieldPresenter> {
  private final AppModule module;

  public DataFactory(AppModule module) {
    this.module = module;
  }

  public static DataFactory create(AppModule module) {
    return new DataFactory(module);
  }

  public static SpinnerFieldPresenter provideData(AppModule module) {
    return b_2.c(module.provideHelpModel());
  }

  @Override
  public SpinnerFieldPresenter get() {
    return provideData(this.module);
  }
}
