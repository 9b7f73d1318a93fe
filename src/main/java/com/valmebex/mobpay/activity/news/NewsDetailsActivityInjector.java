/*
 * Stores a Lazy NewsDetailsPresenter in the activity, so creation happens only when get is called.
 */
package com.valmebex.mobpay.activity.news;

import dagger.Lazy;

public final class NewsDetailsActivityInjector {
  public static void injectPresenter(NewsDetailsActivity activity,
      Lazy<NewsDetailsPresenter> presenterProvider) {
    activity.presenterProvider = presenterProvider;
  }
}
