/*
 * Stores a Lazy PhoneChangePresenter in the activity's presenterProvider field, so the presenter
 * is created only on get.
 */
package com.valmebex.mobpay.activity.profile.change;

import dagger.Lazy;

public final class ChangePhoneActivityInjector {
  public static void injectPresenter(ChangePhoneActivity activity,
      Lazy<PhoneChangePresenter> presenterProvider) {
    activity.presenterProvider = presenterProvider;
  }
}
