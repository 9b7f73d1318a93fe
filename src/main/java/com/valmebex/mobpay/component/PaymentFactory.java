package com.valmebex.mobpay.component;

import com.valmebex.mobpay.form.field.FormFieldPresenter;

import d.b.b_2;

import f.a.a_2;

/**
 * Supplies the FormFieldPresenter from the module's providePaymentModel, which takes no
 * dependencies.
 */
public final class PaymentFactory implements a_2<FormFieldPresenter> {
  private final AppModule module;

  public PaymentFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FormFieldPresenter get() {
    return providePayment(module);
  }

  public static PaymentFactory create(AppModule module) {
    return new PaymentFactory(module);
  }

  public static FormFieldPresenter providePayment(AppModule instance) {
    // Each call asks the module again, so any reuse is up to the module.
    return b_2.c(instance.providePaymentModel());
  }
}
