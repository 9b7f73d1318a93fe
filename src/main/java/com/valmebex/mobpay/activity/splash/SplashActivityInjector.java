/*
 * Assigns the splash activity a Lazy SplashPresenter, replacing any earlier provider without
 * checking for null.
 */
package com.valmebex.mobpay.activity.splash;

import dagger.Lazy;

public final class SplashActivityInjector {
  public static void injectPresenter(SplashActivity activity,
      Lazy<SplashPresenter> presenterProvider) {
    activity.presenterProvider = presenterProvider;
  }
}
