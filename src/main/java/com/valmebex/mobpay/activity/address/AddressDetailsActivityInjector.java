/*
 * Assigns a Lazy AddressPresenter to the activity, so creation waits for the first get call.
 */
package com.valmebex.mobpay.activity.address;

import dagger.Lazy;

public final class AddressDetailsActivityInjector {
  public static void injectPresenter(AddressDetailsActivity activity,
      Lazy<AddressPresenter> presenterProvider) {
    activity.presenterProvider = presenterProvider;
  }
}
