package com.valmebex.mobpay.activity.auth.login;

import d.a_2;

public final class LoginActivityInjector {
  /**
   * Sets presenterProvider on the activity; the value, even null, is stored unchecked.
   */
  public static void injectDispatchingInjector(LoginActivity activity,
      a_2<LoginPresenter> presenterProvider) {
    activity.presenterProvider = presenterProvider;
  }
}
