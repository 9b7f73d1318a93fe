package com.valmebex.mobpay.activity.payment.confirm;

import d.a_2;

public final class PaymentConfirmationActivityInjector {
  /**
   * Overwrites the activity's presenterProvider; a null argument is stored unchecked.
   */
  public static void injectPresenterProvider(PaymentConfirmationActivity activity,
      a_2<ConfirmPresenter> presenterProvider) {
    activity.presenterProvider = presenterProvider;
  }
}
