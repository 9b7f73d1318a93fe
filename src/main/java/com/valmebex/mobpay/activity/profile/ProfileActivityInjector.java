package com.valmebex.mobpay.activity.profile;

import d.a_2;

public final class ProfileActivityInjector {
  /**
   * Overwrites the activity's presenterProvider; a null argument is stored unchecked.
   */
  public static void injectPresenterProvider(ProfileActivity activity,
      a_2<ProfilePresenter> presenterProvider) {
    activity.presenterProvider = presenterProvider;
  }
}
