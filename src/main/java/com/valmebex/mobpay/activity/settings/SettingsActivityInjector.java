/*
 * Gives the settings activity a Lazy SettingsPresenter; construction is deferred until the first
 * get call.
 */
package com.valmebex.mobpay.activity.settings;

import dagger.Lazy;

public final class SettingsActivityInjector {
  public static void injectPresenter(SettingsActivity activity,
      Lazy<SettingsPresenter> presenterProvider) {
    activity.presenterProvider = presenterProvider;
  }
}
