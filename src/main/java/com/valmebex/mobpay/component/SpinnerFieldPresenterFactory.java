/*
 * Provider with no dependency besides AppModule: get() calls module.provideSpinnerFieldPresenter
 * and returns its result after a non-null check, with no caching between calls.
 */
package com.valmebex.mobpay.component;

import com.valmebex.mobpay.form.field.SpinnerFieldPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SpinnerFieldPresenterFactory implements Provider<SpinnerFieldPresenter> {
  private final AppModule module;

  public SpinnerFieldPresenterFactory(AppModule module) {
    this.module = module;
  }

  public static SpinnerFieldPresenterFactory create(AppModule module) {
    return new SpinnerFieldPresenterFactory(module);
  }

  /**
   * The null check throws NullPointerException rather than returning null.
   */
  public static SpinnerFieldPresenter provideSpinnerFieldPresenter(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideSpinnerFieldPresenter());
  }

  @Override
  public SpinnerFieldPresenter get() {
    return provideSpinnerFieldPresenter(this.module);
  }
}
