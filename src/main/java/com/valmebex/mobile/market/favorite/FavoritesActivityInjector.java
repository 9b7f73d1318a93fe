/*
 * Stores the lazy presenter provider in FavoritesActivity's field, which createPresenter later
 * reads through get.
 */
package com.valmebex.mobile.market.favorite;

import dagger.Lazy;

/**
 * Sets the presenterProvider field directly.
 */
public final class FavoritesActivityInjector {
  public static void injectPresenter(FavoritesActivity instance, Lazy<FavoritesPresenter> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}
