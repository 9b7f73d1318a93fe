/*
 * Stores a Lazy LoginPresenter in the activity, deferring construction until the activity first
 * calls get.
 */
package com.valmebex.mobpay.activity.auth.login;

import dagger.Lazy;

public final class LoginActivityInjector {
  public static void injectPresenterProvider(LoginActivity activity,
      Lazy<LoginPresenter> presenterProvider) {
    activity.presenterProvider = presenterProvider;
  }
}
