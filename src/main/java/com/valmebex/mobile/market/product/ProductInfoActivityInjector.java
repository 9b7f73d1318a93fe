package com.valmebex.mobile.market.product;

import c.d.b.f_2;

import d.a_2;

/**
 * Sets the gson and presenterProvider fields directly; a null argument is stored as is.
 */
public final class ProductInfoActivityInjector {
  public static void injectGson(ProductInfoActivity activity, f_2 gson) {
    activity.gson = gson;
  }

  public static void injectPresenterProvider(ProductInfoActivity activity,
      a_2<ProductPresenter> presenterProvider) {
    activity.presenterProvider = presenterProvider;
  }
}
