/*
 * Member injection for MarketActivity; the dagger Lazy builds CategoryListPresenter only on its
 * first get().
 */
package com.valmebex.mobile.market.activity;

import dagger.Lazy;

/**
 * Sets the presenterProvider field directly.
 */
public final class MarketActivityInjector {
  public static void injectPresenter(MarketActivity instance, Lazy<CategoryListPresenter> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}
