/*
 * Assigns a Lazy FaqPresenter to the activity's field; later calls overwrite it without any check.
 */
package com.valmebex.mobpay.activity.help;

import dagger.Lazy;

public final class FaqActivityInjector {
  public static void injectPresenter(FaqActivity activity,
      Lazy<FaqPresenter> presenterProvider) {
    activity.presenterProvider = presenterProvider;
  }
}
