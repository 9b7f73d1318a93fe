/*
 * Member injection for MyCartActivity: a Lazy that builds CartPresenter only on its first get(),
 * and a Gson instance stored beside it.
 */
package com.valmebex.mobile.market.cart;

import com.google.gson.Gson;

import dagger.Lazy;

/**
 * Sets the presenterProvider and gson fields directly.
 */
public final class MyCartActivityInjector {
  public static void injectPresenter(MyCartActivity instance, Lazy<CartPresenter> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }

  public static void injectGson(MyCartActivity instance, Gson gson) {
    instance.gson = gson;
  }
}
