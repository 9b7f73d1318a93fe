package com.valmebex.mobpay.activity.dialpad;

import d.a_2;

public final class DialPadActivityInjector {
  /**
   * Overwrites the activity's presenterProvider; a null argument is stored unchecked.
   */
  public static void injectPresenterProvider(DialPadActivity activity,
      a_2<DialerPresenter> presenterProvider) {
    activity.presenterProvider = presenterProvider;
  }
}
