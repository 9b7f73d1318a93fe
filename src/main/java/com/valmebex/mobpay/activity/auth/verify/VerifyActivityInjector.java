/*
 * Gives the activity a Lazy VerifyPresenter; each call overwrites the field, and the argument is
 * not null-checked.
 */
package com.valmebex.mobpay.activity.auth.verify;

import dagger.Lazy;

public final class VerifyActivityInjector {
  public static void injectPresenterProvider(VerifyActivity activity,
      Lazy<VerifyPresenter> presenterProvider) {
    activity.presenterProvider = presenterProvider;
  }
}
