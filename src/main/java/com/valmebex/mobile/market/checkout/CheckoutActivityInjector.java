/*
 * Member injection for CheckoutActivity; the dagger Lazy builds CheckoutPresenter only on its
 * first get().
 */
package com.valmebex.mobile.market.checkout;

import dagger.Lazy;

/**
 * Sets the presenterProvider field directly.
 */
public final class CheckoutActivityInjector {
  public static void injectPresenter(CheckoutActivity instance, Lazy<CheckoutPresenter> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}
