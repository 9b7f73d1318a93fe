/*
 * Holds typed references to the add_to_cart layout under a LinearLayout root. These are an
 * included toolbar, a progress bar, a content area with product name, price and unit label, and an
 * options container with an unavailable-option view. They also include a quantity stepper of
 * decrement, count and increment, and two action views. Both inflate overloads reach bind, which
 * resolves thirteen IDs in a fixed order, binding the toolbar include first. The binding is
 * returned only when all thirteen are present; the first absent one is named in a
 * NullPointerException.
 */
package com.valmebex.mobpay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmebex.mobpay.R;

/**
 * View references for add_to_cart.
 */
public final class AddToCartBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * The include's ID here is toolbar, unlike toolbarLayout or toolbarContainer in the other
   * bindings, so the layout must use exactly this ID.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as View. The product views below are looked up from the root, not from inside
   * contentView, so bind does not check that they are nested in it.
   */
  @NonNull
  public final View contentView;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView currentPrice;

  @NonNull
  public final TextView unitLabel;

  /**
   * Must be a LinearLayout or subclass, since the lookup casts to that type.
   */
  @NonNull
  public final LinearLayout optionsContainer;

  @NonNull
  public final View optionUnavailable;

  @NonNull
  public final View buttonDecrement;

  /**
   * A TextView between two View-typed controls; bind only requires the decrement and increment
   * views to exist, whatever their widget type.
   */
  @NonNull
  public final TextView quantity;

  @NonNull
  public final View buttonIncrement;

  @NonNull
  public final View buttonAddToCart;

  @NonNull
  public final View buttonBuyNow;

  private AddToCartBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbar, @NonNull ProgressBar progressBar, @NonNull View contentView, @NonNull TextView productName, @NonNull TextView currentPrice, @NonNull TextView unitLabel, @NonNull LinearLayout optionsContainer, @NonNull View optionUnavailable, @NonNull View buttonDecrement, @NonNull TextView quantity, @NonNull View buttonIncrement, @NonNull View buttonAddToCart, @NonNull View buttonBuyNow) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.progressBar = progressBar;
    this.contentView = contentView;
    this.productName = productName;
    this.currentPrice = currentPrice;
    this.unitLabel = unitLabel;
    this.optionsContainer = optionsContainer;
    this.optionUnavailable = optionUnavailable;
    this.buttonDecrement = buttonDecrement;
    this.quantity = quantity;
    this.buttonIncrement = buttonIncrement;
    this.buttonAddToCart = buttonAddToCart;
    this.buttonBuyNow = buttonBuyNow;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddToCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so no container LayoutParams are applied to
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddToCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself; parent only supplies
    // the LayoutParams type.
    View root = inflater.inflate(R.layout.add_to_cart, parent, false);
    if (attachToParent) {
      // On this path parent must be non-null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddToCartBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbarView = rootView.findViewById(id);
      if (toolbarView == null) {
        break missingId;
      }
      // Bound right after its view is found; the later twelve lookups run only after
      // ToolbarBinding.bind returns.
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.contentView;
      View contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.productName;
      TextView productName = rootView.findViewById(id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.currentPrice;
      TextView currentPrice = rootView.findViewById(id);
      if (currentPrice == null) {
        break missingId;
      }

      id = R.id.unitLabel;
      TextView unitLabel = rootView.findViewById(id);
      if (unitLabel == null) {
        break missingId;
      }

      id = R.id.optionsContainer;
      LinearLayout optionsContainer = rootView.findViewById(id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.optionUnavailable;
      View optionUnavailable = rootView.findViewById(id);
      if (optionUnavailable == null) {
        break missingId;
      }

      id = R.id.buttonDecrement;
      View buttonDecrement = rootView.findViewById(id);
      if (buttonDecrement == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextView quantity = rootView.findViewById(id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.buttonIncrement;
      View buttonIncrement = rootView.findViewById(id);
      if (buttonIncrement == null) {
        break missingId;
      }

      id = R.id.buttonAddToCart;
      View buttonAddToCart = rootView.findViewById(id);
      if (buttonAddToCart == null) {
        break missingId;
      }

      id = R.id.buttonBuyNow;
      View buttonBuyNow = rootView.findViewById(id);
      if (buttonBuyNow == null) {
        break missingId;
      }

      // The root is cast last, so a non-LinearLayout root surfaces as ClassCastException only
      // after every child was found.
      return new AddToCartBinding((LinearLayout) rootView, toolbar, progressBar, contentView, productName, currentPrice, unitLabel, optionsContainer, optionUnavailable, buttonDecrement, quantity, buttonIncrement, buttonAddToCart, buttonBuyNow);
    }
    // For example, if only buttonBuyNow is missing, twelve lookups pass, id is R.id.buttonBuyNow
    // and the message names package:id/buttonBuyNow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
