/*
 * Assigns the activity a Lazy AppLockMonitor; by the Lazy contract, creation waits for the first
 * get.
 */
package com.valmebex.mobpay.activity.applock;

import dagger.Lazy;

public final class PinUnlockActivityInjector {
  public static void injectPresenter(PinUnlockActivity activity,
      Lazy<AppLockMonitor> presenterProvider) {
    activity.presenterProvider = presenterProvider;
  }
}
