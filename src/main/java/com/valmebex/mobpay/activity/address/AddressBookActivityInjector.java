package com.valmebex.mobpay.activity.address;

import d.a_2;

public final class AddressBookActivityInjector {
  /**
   * Overwrites the activity's presenterProvider; a null argument is stored unchecked.
   */
  public static void injectPresenterProvider(AddressBookActivity activity,
      a_2<AddressBookRepository> presenterProvider) {
    activity.presenterProvider = presenterProvider;
  }
}
