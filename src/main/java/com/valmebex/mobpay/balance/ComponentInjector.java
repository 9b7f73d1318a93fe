package com.valmebex.mobpay.balance;

public final class ComponentInjector {
  /**
   * Overwrites the component's presenter field; a null argument is stored unchecked.
   */
  public static void injectPresenter(BalanceViewImpl component, BalancePresenter presenter) {
    component.balancePresenter = presenter;
  }
}
