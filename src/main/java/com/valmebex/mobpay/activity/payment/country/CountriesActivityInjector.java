package com.valmebex.mobpay.activity.payment.country;

import d.a_2;

public final class CountriesActivityInjector {
  /**
   * Overwrites the activity's presenterProvider; a null argument is stored unchecked.
   */
  public static void injectPresenterProvider(CountriesActivity activity,
      a_2<CountryPresenter> presenterProvider) {
    activity.presenterProvider = presenterProvider;
  }
}
