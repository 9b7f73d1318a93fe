/*
 * Puts a Lazy BrowserPresenter provider into the activity; Lazy defers creating the presenter
 * until get.
 */
package com.valmebex.mobpay.activity;

import dagger.Lazy;

public final class BrowserActivityInjector {
  public static void injectPresenter(BrowserActivity activity,
      Lazy<BrowserPresenter> presenterProvider) {
    activity.presenterProvider = presenterProvider;
  }
}
