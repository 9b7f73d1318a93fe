/*
 * Gives a SearchActivity the dagger Lazy from which it obtains its SearchPresenter.
 */
package com.valmebex.mobile.market.search;

import dagger.Lazy;

/**
 * Sets the presenterProvider field directly.
 */
public final class SearchActivityInjector {
  public static void injectPresenter(SearchActivity instance, Lazy<SearchPresenter> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}
