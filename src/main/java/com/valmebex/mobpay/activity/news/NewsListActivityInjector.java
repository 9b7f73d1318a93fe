/*
 * Assigns a Lazy NewsListPresenter to the activity's field, overwriting any provider set before
 * it.
 */
package com.valmebex.mobpay.activity.news;

import dagger.Lazy;

public final class NewsListActivityInjector {
  public static void injectPresenter(NewsListActivity activity,
      Lazy<NewsListPresenter> presenterProvider) {
    activity.presenterProvider = presenterProvider;
  }
}
