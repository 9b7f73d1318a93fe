package com.valmebex.mobpay.activity.splash;

import d.a_2;

public final class SplashActivityInjector {
  /**
   * Overwrites the activity's presenterProvider; a null argument is stored unchecked.
   */
  public static void injectPresenterProvider(SplashActivity activity,
      a_2<SplashPresenter> presenterProvider) {
    activity.presenterProvider = presenterProvider;
  }
}
