package com.valmebex.mobpay.activity.balance.bankinfo;

import d.a_2;

public final class BalanceTransferInjector {
  /**
   * Targets BankInfoFragment, not an activity; stores presenterProvider without any check.
   */
  public static void injectPresenterProvider(BankInfoFragment fragment,
      a_2<BankInfoPresenter> presenterProvider) {
    fragment.presenterProvider = presenterProvider;
  }
}
