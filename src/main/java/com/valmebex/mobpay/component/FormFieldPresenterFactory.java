/*
 * Wraps the parameterless AppModule.provideFormFieldPresenter as a Provider; get() and the static
 * helper differ only in where the module instance comes from.
 */
package com.valmebex.mobpay.component;

import com.valmebex.mobpay.form.field.FormFieldPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the FormFieldPresenter from the module's provideFormFieldPresenter, which takes no
 * dependencies.
 */
public final class FormFieldPresenterFactory implements Provider<FormFieldPresenter> {
  private final AppModule module;

  public FormFieldPresenterFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FormFieldPresenter get() {
    return provideFormFieldPresenter(module);
  }

  public static FormFieldPresenterFactory create(AppModule module) {
    return new FormFieldPresenterFactory(module);
  }

  public static FormFieldPresenter provideFormFieldPresenter(AppModule instance) {
    // The module result passes through checkNotNullFromProvides, so a null return becomes a
    // NullPointerException rather than a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideFormFieldPresenter());
  }
}
