package com.valmebex.mobpay.activity.applock;

import d.a_2;

public final class AppLockPreferencesActivityInjector {
  /**
   * Overwrites the activity's presenterProvider; a null argument is stored unchecked.
   */
  public static void injectPresenterProvider(AppLockPreferencesActivity activity,
      a_2<PinLockManager> presenterProvider) {
    activity.presenterProvider = presenterProvider;
  }
}
