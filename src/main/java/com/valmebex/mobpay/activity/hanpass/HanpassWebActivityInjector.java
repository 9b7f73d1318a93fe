/*
 * Stores the given Lazy HanpassPresenter in the activity's presenterProvider field, replacing any
 * previous provider.
 */
package com.valmebex.mobpay.activity.hanpass;

import dagger.Lazy;

public final class HanpassWebActivityInjector {
  public static void injectPresenterProvider(HanpassWebActivity activity,
      Lazy<HanpassPresenter> presenterProvider) {
    activity.presenterProvider = presenterProvider;
  }
}
