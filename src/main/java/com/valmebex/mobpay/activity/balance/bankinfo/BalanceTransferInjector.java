/*
 * The target is a BankInfoFragment, not an activity; its presenterProvider field receives the
 * given Lazy BankInfoPresenter.
 */
package com.valmebex.mobpay.activity.balance.bankinfo;

import dagger.Lazy;

public final class BalanceTransferInjector {
  public static void injectPresenterProvider(BankInfoFragment fragment,
      Lazy<BankInfoPresenter> presenterProvider) {
    fragment.presenterProvider = presenterProvider;
  }
}
