package com.valmebex.mobpay.activity.profile.change;

import d.a_2;

public final class ChangePhoneActivityInjector {
  /**
   * Overwrites the activity's presenterProvider; a null argument is stored unchecked.
   */
  public static void injectPresenterProvider(ChangePhoneActivity activity,
      a_2<PhoneChangePresenter> presenterProvider) {
    activity.presenterProvider = presenterProvider;
  }
}
