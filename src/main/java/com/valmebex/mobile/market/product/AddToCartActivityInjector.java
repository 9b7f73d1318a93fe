/*
 * Gives an AddToCartActivity the dagger Lazy from which it obtains its AddToCartPresenter.
 */
package com.valmebex.mobile.market.product;

import dagger.Lazy;

/**
 * Sets the presenterProvider field directly.
 */
public final class AddToCartActivityInjector {
  public static void injectPresenter(AddToCartActivity instance, Lazy<AddToCartPresenter> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}
