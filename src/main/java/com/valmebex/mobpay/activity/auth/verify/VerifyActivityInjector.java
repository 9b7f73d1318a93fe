package com.valmebex.mobpay.activity.auth.verify;

import d.a_2;

public final class VerifyActivityInjector {
  /**
   * Sets presenterProvider on the activity; the value, even null, is stored unchecked.
   */
  public static void injectDispatchingInjector(VerifyActivity activity,
      a_2<VerifyPresenter> presenterProvider) {
    activity.presenterProvider = presenterProvider;
  }
}
