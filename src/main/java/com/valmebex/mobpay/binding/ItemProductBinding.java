/*
 * Holds typed references to the views of one cart product row, including its quantity and remove
 * controls. inflate() builds item_product, optionally adds it to a parent, and passes the root to
 * bind(). bind() resolves eleven required children and fails on the first absent one, so every
 * field of a returned binding is non-null.
 */
package com.valmebex.mobpay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmebex.mobpay.R;

/**
 * View references for item_product, one product row of the cart.
 */
public final class ItemProductBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView productImage;

  /**
   * Typed as plain View, so only View behaviour such as visibility is reachable without a cast.
   */
  @NonNull
  public final View outOfStockOverlay;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView optionText;

  @NonNull
  public final TextView priceText;

  /**
   * Typed as plain View. shippingPrice is found by its own lookup from the root, not through this
   * view.
   */
  @NonNull
  public final View shipping;

  @NonNull
  public final TextView shippingPrice;

  /**
   * The decrease, increase and remove controls are typed as View, so any view class in the layout
   * passes bind() as long as the ID matches.
   */
  @NonNull
  public final View decreaseButton;

  @NonNull
  public final TextView quantityText;

  @NonNull
  public final View increaseButton;

  @NonNull
  public final View removeButton;

  private ItemProductBinding(@NonNull LinearLayout rootView, @NonNull ImageView productImage, @NonNull View outOfStockOverlay, @NonNull TextView productName, @NonNull TextView optionText, @NonNull TextView priceText, @NonNull View shipping, @NonNull TextView shippingPrice, @NonNull View decreaseButton, @NonNull TextView quantityText, @NonNull View increaseButton, @NonNull View removeButton) {
    this.rootView = rootView;
    this.productImage = productImage;
    this.outOfStockOverlay = outOfStockOverlay;
    this.productName = productName;
    this.optionText = optionText;
    this.priceText = priceText;
    this.shipping = shipping;
    this.shippingPrice = shippingPrice;
    this.decreaseButton = decreaseButton;
    this.quantityText = quantityText;
    this.increaseButton = increaseButton;
    this.removeButton = removeButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params from that container. The root is
    // attached only by the addView call below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.productImage;
      ImageView productImage = rootView.findViewById(id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.outOfStockOverlay;
      View outOfStockOverlay = rootView.findViewById(id);
      if (outOfStockOverlay == null) {
        break missingId;
      }

      id = R.id.productName;
      TextView productName = rootView.findViewById(id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.optionText;
      TextView optionText = rootView.findViewById(id);
      if (optionText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.shipping;
      View shipping = rootView.findViewById(id);
      if (shipping == null) {
        break missingId;
      }

      id = R.id.shippingPrice;
      TextView shippingPrice = rootView.findViewById(id);
      if (shippingPrice == null) {
        break missingId;
      }

      id = R.id.decreaseButton;
      View decreaseButton = rootView.findViewById(id);
      if (decreaseButton == null) {
        break missingId;
      }

      id = R.id.quantityText;
      TextView quantityText = rootView.findViewById(id);
      if (quantityText == null) {
        break missingId;
      }

      id = R.id.increaseButton;
      View increaseButton = rootView.findViewById(id);
      if (increaseButton == null) {
        break missingId;
      }

      id = R.id.removeButton;
      View removeButton = rootView.findViewById(id);
      if (removeButton == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The root must be a LinearLayout, or the
      // cast throws ClassCastException.
      return new ItemProductBinding((LinearLayout) rootView, productImage, outOfStockOverlay, productName, optionText, priceText, shipping, shippingPrice, decreaseButton, quantityText, increaseButton, removeButton);
    }
    // Example: if the layout lacks removeButton, the first ten lookups succeed, id ends as
    // R.id.removeButton, and the thrown message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
