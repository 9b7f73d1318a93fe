/*
 * Stores the given Lazy AddressBookRepository in the activity's presenterProvider field, replacing
 * any earlier value.
 */
package com.valmebex.mobpay.activity.address;

import dagger.Lazy;

public final class AddressBookActivityInjector {
  public static void injectPresenter(AddressBookActivity activity,
      Lazy<AddressBookRepository> presenterProvider) {
    activity.presenterProvider = presenterProvider;
  }
}
