package com.valmebex.mobpay.activity.address;

import d.a_2;

public final class AddressDetailsActivityInjector {
  /**
   * Overwrites the activity's presenterProvider; a null argument is stored unchecked.
   */
  public static void injectPresenterProvider(AddressDetailsActivity activity,
      a_2<AddressPresenter> presenterProvider) {
    activity.presenterProvider = presenterProvider;
  }
}
