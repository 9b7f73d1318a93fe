/*
 * Assigns a Lazy ConfirmPresenter to the confirmation activity, deferring construction until it
 * first calls get on it.
 */
package com.valmebex.mobpay.activity.payment.confirm;

import dagger.Lazy;

public final class PaymentConfirmationActivityInjector {
  public static void injectPresenterProvider(PaymentConfirmationActivity activity,
      Lazy<ConfirmPresenter> presenterProvider) {
    activity.presenterProvider = presenterProvider;
  }
}
