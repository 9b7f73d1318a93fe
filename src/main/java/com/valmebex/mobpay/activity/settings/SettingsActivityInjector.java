package com.valmebex.mobpay.activity.settings;

import d.a_2;

public final class SettingsActivityInjector {
  /**
   * Overwrites the activity's presenterProvider; a null argument is stored unchecked.
   */
  public static void injectPresenterProvider(SettingsActivity activity,
      a_2<SettingsPresenter> presenterProvider) {
    activity.presenterProvider = presenterProvider;
  }
}
