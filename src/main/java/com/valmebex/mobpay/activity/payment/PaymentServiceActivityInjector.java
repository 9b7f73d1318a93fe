package com.valmebex.mobpay.activity.payment;

import com.google.gson.Gson;

import dagger.Lazy;

public final class PaymentServiceActivityInjector {
  /**
   * Stores the given Gson in the activity's gson field, unchecked.
   */
  public static void injectGson(PaymentServiceActivity activity, Gson gson) {
    activity.gson = gson;
  }

  /**
   * Sets presenterProvider, replacing any earlier value, null included.
   */
  public static void injectPresenterProvider(PaymentServiceActivity activity,
      Lazy<PaymentPresenter> presenterProvider) {
    activity.presenterProvider = presenterProvider;
  }
}
