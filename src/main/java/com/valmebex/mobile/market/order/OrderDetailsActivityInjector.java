/*
 * Stores the lazy OrderPresenter provider in OrderDetailsActivity's field; get is not called here,
 * so no presenter is built yet.
 */
package com.valmebex.mobile.market.order;

import dagger.Lazy;

/**
 * Sets the presenterProvider field directly.
 */
public final class OrderDetailsActivityInjector {
  public static void injectPresenter(OrderDetailsActivity instance, Lazy<OrderPresenter> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}
