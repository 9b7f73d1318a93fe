/*
 * Gives typed access to the cart price summary and its delivery choice. inflate() builds
 * item_price and hands the root to bind(), which resolves the five text views and the radio group
 * and keeps them in final fields. Callers read or update views through those fields and place
 * getRoot() on screen. bind() also accepts a root inflated elsewhere, as long as its top view is a
 * LinearLayout holding every required ID.
 */
package com.valmebex.mobpay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmebex.mobpay.R;

/**
 * View references for item_price, the price summary and delivery choice of the cart.
 */
public final class ItemPriceBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView productsPrice;

  @NonNull
  public final TextView shippingFee;

  @NonNull
  public final TextView labelShoppingBonus;

  @NonNull
  public final TextView shoppingBonus;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final RadioGroup deliveryGroup;

  private ItemPriceBinding(@NonNull LinearLayout rootView, @NonNull TextView productsPrice, @NonNull TextView shippingFee, @NonNull TextView labelShoppingBonus, @NonNull TextView shoppingBonus, @NonNull TextView totalPrice, @NonNull RadioGroup deliveryGroup) {
    this.rootView = rootView;
    this.productsPrice = productsPrice;
    this.shippingFee = shippingFee;
    this.labelShoppingBonus = labelShoppingBonus;
    this.shoppingBonus = shoppingBonus;
    this.totalPrice = totalPrice;
    this.deliveryGroup = deliveryGroup;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params, and attaching is forced
    // off here. Attaching happens in the addView call below, so a true attachToParent with a null
    // parent throws there.
    View root = inflater.inflate(R.layout.item_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPriceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.productsPrice;
      TextView productsPrice = rootView.findViewById(id);
      if (productsPrice == null) {
        break missingId;
      }

      id = R.id.shippingFee;
      TextView shippingFee = rootView.findViewById(id);
      if (shippingFee == null) {
        break missingId;
      }

      id = R.id.labelShoppingBonus;
      TextView labelShoppingBonus = rootView.findViewById(id);
      if (labelShoppingBonus == null) {
        break missingId;
      }

      id = R.id.shoppingBonus;
      TextView shoppingBonus = rootView.findViewById(id);
      if (shoppingBonus == null) {
        break missingId;
      }

      id = R.id.totalPrice;
      TextView totalPrice = rootView.findViewById(id);
      if (totalPrice == null) {
        break missingId;
      }

      id = R.id.deliveryGroup;
      RadioGroup deliveryGroup = rootView.findViewById(id);
      if (deliveryGroup == null) {
        break missingId;
      }

      // The cast runs only after every child was found, so a root that is not a LinearLayout fails
      // with ClassCastException rather than the missing-ID error.
      return new ItemPriceBinding((LinearLayout) rootView, productsPrice, shippingFee, labelShoppingBonus, shoppingBonus, totalPrice, deliveryGroup);
    }
    // This is reached only through a break, and id is assigned before each break, which also
    // satisfies Java's definite-assignment check. Example: if deliveryGroup is absent, the first
    // five lookups succeed and the message ends with its name in package:id/deliveryGroup form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
