/*
 * Assigns the App's lock manager, market binder and user preferences fields, one per method. The
 * calls are independent, and none of them checks for a null argument.
 */
package com.valmebex.mobpay;

import com.valmebex.mobpay.lock.AppLockManager;
import com.valmebex.mobpay.util.UserPreferences;

public final class AppInjector {
  public static void injectAppLocker(App app, AppLockManager appLocker) {
    app.appLocker = appLocker;
  }

  public static void injectMarketBinder(App app, app.di.MarketBinder marketBinder) {
    app.marketBinder = marketBinder;
  }

  public static void injectPreferences(App app, UserPreferences preferencesUtil) {
    app.preferencesUtil = preferencesUtil;
  }
}
