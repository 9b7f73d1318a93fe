package com.valmebex.mobpay.activity.history;

import d.a_2;

public final class CallHistoryActivityInjector {
  /**
   * Overwrites the activity's presenterProvider; a null argument is stored unchecked.
   */
  public static void injectPresenterProvider(CallHistoryActivity activity,
      a_2<CallHistoryPresenter> presenterProvider) {
    activity.presenterProvider = presenterProvider;
  }
}
