/*
 * Assigns the activity a Lazy RateListPresenter; nothing is constructed until the activity asks
 * for it.
 */
package com.valmebex.mobpay.activity.dialpad;

import dagger.Lazy;

public final class RatesListActivityInjector {
  public static void injectPresenterProvider(RatesListActivity activity,
      Lazy<RateListPresenter> presenterProvider) {
    activity.presenterProvider = presenterProvider;
  }
}
