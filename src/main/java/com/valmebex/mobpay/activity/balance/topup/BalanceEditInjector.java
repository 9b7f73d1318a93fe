/*
 * Assigns a Lazy BalanceTopUpPresenter to a CardPaymentFragment's presenterProvider field;
 * construction waits for the first get.
 */
package com.valmebex.mobpay.activity.balance.topup;

import dagger.Lazy;

public final class BalanceEditInjector {
  public static void injectPresenterProvider(CardPaymentFragment fragment,
      Lazy<BalanceTopUpPresenter> presenterProvider) {
    fragment.presenterProvider = presenterProvider;
  }
}
