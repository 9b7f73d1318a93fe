/*
 * Stores the lazy OrderTrackingPresenter provider in OrderTrackingActivity's field; get is not
 * called here, so no presenter is built yet.
 */
package com.valmebex.mobile.market.order;

import dagger.Lazy;

/**
 * Sets the presenterProvider field directly.
 */
public final class OrderTrackingActivityInjector {
  public static void injectPresenter(OrderTrackingActivity instance, Lazy<OrderTrackingPresenter> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}
