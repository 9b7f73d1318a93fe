package com.valmebex.mobpay.activity.help;

import d.a_2;

public final class ContactUsActivityInjector {
  /**
   * Overwrites the activity's presenterProvider; a null argument is stored unchecked.
   */
  public static void injectPresenterProvider(ContactUsActivity activity,
      a_2<ContactUsPresenter> presenterProvider) {
    activity.presenterProvider = presenterProvider;
  }
}
