/*
 * Gives MainActivity a Lazy MainPresenter, so the presenter is created on the first get call.
 */
package com.valmebex.mobpay.activity.main;

import dagger.Lazy;

public final class MainActivityInjector {
  public static void injectPresenter(MainActivity activity,
      Lazy<MainPresenter> presenterProvider) {
    activity.presenterProvider = presenterProvider;
  }
}
