/*
 * Gives the profile activity a Lazy ProfilePresenter, whose construction waits for the first get.
 */
package com.valmebex.mobpay.activity.profile;

import dagger.Lazy;

public final class ProfileActivityInjector {
  public static void injectPresenter(ProfileActivity activity,
      Lazy<ProfilePresenter> presenterProvider) {
    activity.presenterProvider = presenterProvider;
  }
}
