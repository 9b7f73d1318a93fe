package com.valmebex.mobpay.activity.payment;

import c.d.b.f_2;

import d.a_2;

public final class PaymentServiceActivityInjector {
  /**
   * Stores the given f_2 in the activity's gson field, unchecked.
   */
  public static void injectServiceFactory(PaymentServiceActivity activity, f_2 gson) {
    activity.gson = gson;
  }

  /**
   * Sets presenterProvider, replacing any earlier value, null included.
   */
  public static void injectDispatchingInjector(PaymentServiceActivity activity,
      a_2<PaymentPresenter> presenterProvider) {
    activity.presenterProvider = presenterProvider;
  }
}
