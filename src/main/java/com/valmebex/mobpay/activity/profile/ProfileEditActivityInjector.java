package com.valmebex.mobpay.activity.profile;

import d.a_2;

public final class ProfileEditActivityInjector {
  /**
   * Overwrites the activity's presenterProvider; a null argument is stored unchecked.
   */
  public static void injectPresenterProvider(ProfileEditActivity activity,
      a_2<ProfileEditPresenter> presenterProvider) {
    activity.presenterProvider = presenterProvider;
  }
}
