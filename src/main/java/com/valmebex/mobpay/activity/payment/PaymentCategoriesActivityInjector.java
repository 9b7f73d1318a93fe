/*
 * Stores a Lazy PaymentStatusPresenter in the categories activity's presenterProvider field; the
 * presenter is created on the first get.
 */
package com.valmebex.mobpay.activity.payment;

import dagger.Lazy;

public final class PaymentCategoriesActivityInjector {
  public static void injectPresenterProvider(PaymentCategoriesActivity activity,
      Lazy<PaymentStatusPresenter> presenterProvider) {
    activity.presenterProvider = presenterProvider;
  }
}
