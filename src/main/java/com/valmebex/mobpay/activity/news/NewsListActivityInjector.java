package com.valmebex.mobpay.activity.news;

import d.a_2;

public final class NewsListActivityInjector {
  /**
   * Overwrites the activity's presenterProvider; a null argument is stored unchecked.
   */
  public static void injectPresenterProvider(NewsListActivity activity,
      a_2<NewsListPresenter> presenterProvider) {
    activity.presenterProvider = presenterProvider;
  }
}
