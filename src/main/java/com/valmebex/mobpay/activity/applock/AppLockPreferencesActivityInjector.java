/*
 * Hands the activity a Lazy PinLockManager through its presenterProvider field; nothing is built
 * until get runs.
 */
package com.valmebex.mobpay.activity.applock;

import dagger.Lazy;

public final class AppLockPreferencesActivityInjector {
  public static void injectPresenter(AppLockPreferencesActivity activity,
      Lazy<PinLockManager> presenterProvider) {
    activity.presenterProvider = presenterProvider;
  }
}
