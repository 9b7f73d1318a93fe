/*
 * Member injection for CategoryActivity; the dagger Lazy builds CategoryDetailPresenter only on
 * its first get().
 */
package com.valmebex.mobile.market.activity;

import dagger.Lazy;

/**
 * Sets the presenterProvider field directly.
 */
public final class CategoryActivityInjector {
  public static void injectPresenter(CategoryActivity instance, Lazy<CategoryDetailPresenter> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}
