package com.valmebex.mobpay.activity.applock;

import d.a_2;

public final class PinLockManageActivityInjector {
  /**
   * Overwrites the activity's presenterProvider; a null argument is stored unchecked.
   */
  public static void injectPresenterProvider(PinLockManageActivity activity,
      a_2<PinUnlockManager> presenterProvider) {
    activity.presenterProvider = presenterProvider;
  }
}
