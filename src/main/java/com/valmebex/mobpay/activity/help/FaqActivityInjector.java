package com.valmebex.mobpay.activity.help;

import d.a_2;

public final class FaqActivityInjector {
  /**
   * Overwrites the activity's presenterProvider; a null argument is stored unchecked.
   */
  public static void injectPresenterProvider(FaqActivity activity,
      a_2<FaqPresenter> presenterProvider) {
    activity.presenterProvider = presenterProvider;
  }
}
