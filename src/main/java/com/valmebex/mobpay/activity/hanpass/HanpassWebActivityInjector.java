package com.valmebex.mobpay.activity.hanpass;

import d.a_2;

public final class HanpassWebActivityInjector {
  /**
   * Overwrites the activity's presenterProvider; a null argument is stored unchecked.
   */
  public static void injectPresenterProvider(HanpassWebActivity activity,
      a_2<HanpassPresenter> presenterProvider) {
    activity.presenterProvider = presenterProvider;
  }
}
