package com.valmebex.mobpay.activity.news;

import d.a_2;

public final class NewsDetailsActivityInjector {
  /**
   * Overwrites the activity's presenterProvider; a null argument is stored unchecked.
   */
  public static void injectPresenterProvider(NewsDetailsActivity activity,
      a_2<NewsDetailsPresenter> presenterProvider) {
    activity.presenterProvider = presenterProvider;
  }
}
