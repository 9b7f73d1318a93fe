/*
 * Member injection for CheckoutDialogFragment; unlike the other injectors, it receives a ready
 * CheckoutSummaryPresenter instead of a Lazy.
 */
package com.valmebex.mobile.market.checkout;

/**
 * Sets the presenter field directly.
 */
public final class CheckoutDialogFragmentInjector {
  public static void injectSummaryPresenter(CheckoutDialogFragment instance, CheckoutSummaryPresenter presenter) {
    instance.presenter = presenter;
  }
}
