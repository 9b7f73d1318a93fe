/*
 * Wraps the shipping row of a cart group, exposing a total shipping fee text and a
 * remaining-amount text. inflate() builds item_shipping, optionally adds it to a parent, and
 * defers to bind(). bind() returns only when both texts exist and the root is a LinearLayout.
 */
package com.valmebex.mobpay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmebex.mobpay.R;

/**
 * View references for item_shipping, the shipping row of a cart group.
 */
public final class ItemShippingBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView totalShippingFee;

  @NonNull
  public final TextView remainingFreeShippingAmount;

  private ItemShippingBinding(@NonNull LinearLayout rootView, @NonNull TextView totalShippingFee, @NonNull TextView remainingFreeShippingAmount) {
    this.rootView = rootView;
    this.totalShippingFee = totalShippingFee;
    this.remainingFreeShippingAmount = remainingFreeShippingAmount;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShippingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShippingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. A true value leads to parent.addView(root)
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_shipping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShippingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.totalShippingFee;
      TextView totalShippingFee = rootView.findViewById(id);
      if (totalShippingFee == null) {
        break missingId;
      }

      id = R.id.remainingFreeShippingAmount;
      TextView remainingFreeShippingAmount = rootView.findViewById(id);
      if (remainingFreeShippingAmount == null) {
        break missingId;
      }

      // Both texts were found at this point; only the root cast to LinearLayout can still fail.
      return new ItemShippingBinding((LinearLayout) rootView, totalShippingFee, remainingFreeShippingAmount);
    }
    // Reached only via a break with id set. For example, id is R.id.remainingFreeShippingAmount
    // when totalShippingFee exists but the second text does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
