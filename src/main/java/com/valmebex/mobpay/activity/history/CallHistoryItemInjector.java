package com.valmebex.mobpay.activity.history;

import d.a_2;

public final class CallHistoryItemInjector {
  /**
   * Targets TransactionHistoryFragment, not an activity; stores presenterProvider without any
   * check.
   */
  public static void injectPresenterProvider(TransactionHistoryFragment fragment,
      a_2<HistoryRepository> presenterProvider) {
    fragment.presenterProvider = presenterProvider;
  }
}
