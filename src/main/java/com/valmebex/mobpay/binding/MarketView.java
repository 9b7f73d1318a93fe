/*
 * Binds the product card used in shop lists, whose root is a FrameLayout rather than a
 * LinearLayout. inflate() builds market_view and hands the root to bind(), which resolves twelve
 * required children in order and throws NullPointerException naming the first absent one. The
 * returned object keeps the root and every child in final fields, so a caller can bind once and
 * then update the card through field access.
 */
package com.valmebex.mobpay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmebex.mobpay.R;

/**
 * View references for market_view, the product card of the shop lists.
 */
public final class MarketView {

  /**
   * Typed FrameLayout, and getRoot() returns this exact type. A change to the layout's top view
   * type needs this field, getRoot() and the cast in bind() changed together.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final ImageView halalLogoView;

  /**
   * Its checked state is read and set on this field. bind() requires the view with this ID to be a
   * CheckBox, or the assignment there throws ClassCastException.
   */
  @NonNull
  public final CheckBox favoriteCheckBox;

  /**
   * Plain View, so only View behaviour such as visibility is available without a cast.
   */
  @NonNull
  public final View outOfStockOverlay;

  @NonNull
  public final TextView productEvent;

  @NonNull
  public final TextView productBonus;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView salePercent;

  @NonNull
  public final TextView preSalePrice;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView unitLabel;

  @NonNull
  public final Button addToCartButton;

  /**
   * Private, so instances come only from bind(), which checks each argument for null first.
   */
  private MarketView(@NonNull FrameLayout rootView, @NonNull ImageView productImage, @NonNull ImageView halalLogoView, @NonNull CheckBox favoriteCheckBox, @NonNull View outOfStockOverlay, @NonNull TextView productEvent, @NonNull TextView productBonus, @NonNull TextView productName, @NonNull TextView salePercent, @NonNull TextView preSalePrice, @NonNull TextView price, @NonNull TextView unitLabel, @NonNull Button addToCartButton) {
    this.rootView = rootView;
    this.productImage = productImage;
    this.halalLogoView = halalLogoView;
    this.favoriteCheckBox = favoriteCheckBox;
    this.outOfStockOverlay = outOfStockOverlay;
    this.productEvent = productEvent;
    this.productBonus = productBonus;
    this.productName = productName;
    this.salePercent = salePercent;
    this.preSalePrice = preSalePrice;
    this.price = price;
    this.unitLabel = unitLabel;
    this.addToCartButton = addToCartButton;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketView inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached card with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketView inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attaching happens through
    // addView when requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.market_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketView bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.productImage;
      ImageView productImage = rootView.findViewById(id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.halalLogoView;
      ImageView halalLogoView = rootView.findViewById(id);
      if (halalLogoView == null) {
        break missingId;
      }

      id = R.id.favoriteCheckBox;
      CheckBox favoriteCheckBox = rootView.findViewById(id);
      if (favoriteCheckBox == null) {
        break missingId;
      }

      id = R.id.outOfStockOverlay;
      View outOfStockOverlay = rootView.findViewById(id);
      if (outOfStockOverlay == null) {
        break missingId;
      }

      id = R.id.productEvent;
      TextView productEvent = rootView.findViewById(id);
      if (productEvent == null) {
        break missingId;
      }

      id = R.id.productBonus;
      TextView productBonus = rootView.findViewById(id);
      if (productBonus == null) {
        break missingId;
      }

      id = R.id.productName;
      TextView productName = rootView.findViewById(id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.salePercent;
      TextView salePercent = rootView.findViewById(id);
      if (salePercent == null) {
        break missingId;
      }

      id = R.id.preSalePrice;
      TextView preSalePrice = rootView.findViewById(id);
      if (preSalePrice == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.unitLabel;
      TextView unitLabel = rootView.findViewById(id);
      if (unitLabel == null) {
        break missingId;
      }

      id = R.id.addToCartButton;
      // Assigned to Button, so a view of another class under this ID throws ClassCastException
      // rather than the missing-ID error.
      Button addToCartButton = rootView.findViewById(id);
      if (addToCartButton == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all twelve lookups succeed, so a LinearLayout
      // root here would throw ClassCastException.
      return new MarketView((FrameLayout) rootView, productImage, halalLogoView, favoriteCheckBox, outOfStockOverlay, productEvent, productBonus, productName, salePercent, preSalePrice, price, unitLabel, addToCartButton);
    }
    // Example: with everything up to price present but unitLabel absent, id holds R.id.unitLabel
    // and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
