/*
 * Member injection for ProductListView; the CartData set here is what its onPause syncs to
 * storage.
 */
package app.market.product;

import app.market.product.list.ProductListView;
import app.market.util.CartData;

/**
 * Sets the cartData field directly.
 */
public final class ProductListInjector {
  public static void injectCartData(ProductListView instance, CartData cartData) {
    instance.cartData = cartData;
  }
}
