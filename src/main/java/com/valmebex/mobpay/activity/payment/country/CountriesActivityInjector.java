/*
 * Stores a Lazy CountryPresenter in the activity's presenterProvider field, replacing any earlier
 * provider without a null check.
 */
package com.valmebex.mobpay.activity.payment.country;

import dagger.Lazy;

public final class CountriesActivityInjector {
  public static void injectPresenterProvider(CountriesActivity activity,
      Lazy<CountryPresenter> presenterProvider) {
    activity.presenterProvider = presenterProvider;
  }
}
