/*
 * Gives the activity a Lazy ContactUsPresenter, so the presenter is created only when get is
 * called.
 */
package com.valmebex.mobpay.activity.help;

import dagger.Lazy;

public final class ContactUsActivityInjector {
  public static void injectPresenter(ContactUsActivity activity,
      Lazy<ContactUsPresenter> presenterProvider) {
    activity.presenterProvider = presenterProvider;
  }
}
