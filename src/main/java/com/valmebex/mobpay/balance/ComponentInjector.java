package com.valmebex.mobpay.balance;

public final class ComponentInjector {
  /**
   * Overwrites the view's presenter field; a null argument is stored unchecked.
   */
  public static void injectPresenter(BalanceViewImpl balanceView, BalancePresenter presenter) {
    balanceView.balancePresenter = presenter;
  }
}
