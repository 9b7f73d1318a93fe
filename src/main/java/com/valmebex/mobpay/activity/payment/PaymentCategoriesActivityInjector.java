package com.valmebex.mobpay.activity.payment;

import d.a_2;

public final class PaymentCategoriesActivityInjector {
  /**
   * Overwrites the activity's presenterProvider; a null argument is stored unchecked.
   */
  public static void injectPresenterProvider(PaymentCategoriesActivity activity,
      a_2<PaymentStatusPresenter> presenterProvider) {
    activity.presenterProvider = presenterProvider;
  }
}
