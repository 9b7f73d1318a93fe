/*
 * Member injection for ProductListView: its onCreate resolves the Lazy presenter right after
 * injection, and gson turns a product into JSON for AddToCartActivity.
 */
package app.market.product.list;

import com.google.gson.Gson;

import dagger.Lazy;

/**
 * Sets the presenterProvider and gson fields directly.
 */
public final class ProductListPresenterInjector {
  public static void injectPresenter(ProductListView instance, Lazy<ProductListPresenter> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }

  public static void injectGson(ProductListView instance, Gson gson) {
    instance.gson = gson;
  }
}
