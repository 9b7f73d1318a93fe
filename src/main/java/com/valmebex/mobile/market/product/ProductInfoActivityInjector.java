/*
 * Sets a ProductInfoActivity's gson field and its lazy ProductPresenter provider. Each method only
 * assigns its argument, so the two calls can run in either order.
 */
package com.valmebex.mobile.market.product;

import com.google.gson.Gson;

import dagger.Lazy;

public final class ProductInfoActivityInjector {
  public static void injectGson(ProductInfoActivity activity, Gson gson) {
    activity.gson = gson;
  }

  public static void injectPresenterProvider(ProductInfoActivity activity,
      Lazy<ProductPresenter> presenterProvider) {

    activity.presenterProvider = presenterProvider;
  }
}
