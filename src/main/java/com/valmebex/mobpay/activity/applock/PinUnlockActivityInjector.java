package com.valmebex.mobpay.activity.applock;

import d.a_2;

public final class PinUnlockActivityInjector {
  /**
   * Overwrites the activity's presenterProvider; a null argument is stored unchecked.
   */
  public static void injectPresenterProvider(PinUnlockActivity activity,
      a_2<AppLockMonitor> presenterProvider) {
    activity.presenterProvider = presenterProvider;
  }
}
