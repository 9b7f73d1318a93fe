package com.valmebex.mobpay.activity.balance.topup;

import d.a_2;

public final class BalanceEditInjector {
  /**
   * Targets CardPaymentFragment, not an activity; stores presenterProvider without any check.
   */
  public static void injectPresenterProvider(CardPaymentFragment fragment,
      a_2<BalanceTopUpPresenter> presenterProvider) {
    fragment.presenterProvider = presenterProvider;
  }
}
