package com.valmebex.mobpay.activity.dialpad;

import d.a_2;

public final class RatesListActivityInjector {
  /**
   * Overwrites the activity's presenterProvider; a null argument is stored unchecked.
   */
  public static void injectPresenterProvider(RatesListActivity activity,
      a_2<RateListPresenter> presenterProvider) {
    activity.presenterProvider = presenterProvider;
  }
}
