/*
 * The target is a TransactionHistoryFragment, whose presenterProvider field receives a Lazy
 * HistoryRepository, unchecked and replacing earlier values.
 */
package com.valmebex.mobpay.activity.history;

import dagger.Lazy;

public final class CallHistoryItemInjector {
  public static void injectPresenterProvider(TransactionHistoryFragment fragment,
      Lazy<HistoryRepository> presenterProvider) {
    fragment.presenterProvider = presenterProvider;
  }
}
