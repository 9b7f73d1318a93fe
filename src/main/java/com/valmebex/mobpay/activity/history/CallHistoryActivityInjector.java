/*
 * Stores a Lazy CallHistoryPresenter in the activity, whose first get call is what creates the
 * presenter.
 */
package com.valmebex.mobpay.activity.history;

import dagger.Lazy;

public final class CallHistoryActivityInjector {
  public static void injectPresenterProvider(CallHistoryActivity activity,
      Lazy<CallHistoryPresenter> presenterProvider) {
    activity.presenterProvider = presenterProvider;
  }
}
