/*
 * Assigns a Lazy ProfileEditPresenter to the activity; each call replaces the field's previous
 * value.
 */
package com.valmebex.mobpay.activity.profile;

import dagger.Lazy;

public final class ProfileEditActivityInjector {
  public static void injectPresenter(ProfileEditActivity activity,
      Lazy<ProfileEditPresenter> presenterProvider) {
    activity.presenterProvider = presenterProvider;
  }
}
