package com.valmebex.mobpay.activity;

import d.a_2;

public final class BrowserActivityInjector {
  /**
   * Overwrites the activity's presenterProvider; a null argument is stored unchecked.
   */
  public static void injectPresenterProvider(BrowserActivity activity,
      a_2<BrowserPresenter> presenterProvider) {
    activity.presenterProvider = presenterProvider;
  }
}
