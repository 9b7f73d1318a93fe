/*
 * Stores a Lazy DialerPresenter in the dial pad activity's field, leaving its creation to the
 * first get.
 */
package com.valmebex.mobpay.activity.dialpad;

import dagger.Lazy;

public final class DialPadActivityInjector {
  public static void injectPresenterProvider(DialPadActivity activity,
      Lazy<DialerPresenter> presenterProvider) {
    activity.presenterProvider = presenterProvider;
  }
}
