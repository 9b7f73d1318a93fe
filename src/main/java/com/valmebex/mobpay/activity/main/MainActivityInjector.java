package com.valmebex.mobpay.activity.main;

import d.a_2;

public final class MainActivityInjector {
  /**
   * Overwrites the activity's presenterProvider; a null argument is stored unchecked.
   */
  public static void injectPresenterProvider(MainActivity activity,
      a_2<MainPresenter> presenterProvider) {
    activity.presenterProvider = presenterProvider;
  }
}
