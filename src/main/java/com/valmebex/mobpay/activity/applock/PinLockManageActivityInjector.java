/*
 * Stores a Lazy PinUnlockManager in the activity's presenterProvider field, overwriting whatever
 * it held before.
 */
package com.valmebex.mobpay.activity.applock;

import dagger.Lazy;

public final class PinLockManageActivityInjector {
  public static void injectPresenter(PinLockManageActivity activity,
      Lazy<PinUnlockManager> presenterProvider) {
    activity.presenterProvider = presenterProvider;
  }
}
