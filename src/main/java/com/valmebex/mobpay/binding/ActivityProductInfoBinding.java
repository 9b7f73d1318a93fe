/*
 * Holds typed references to activity_product_info under a LinearLayout root. These are the
 * included toolbar, two RecyclerViews for product details and similar products, a label, an
 * unavailable-option view and a buy view. Both inflate overloads funnel into bind. bind resolves
 * six IDs in declaration order and binds the toolbar include through ToolbarBinding.bind as soon
 * as it is found. It returns only when every view is present; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.valmebex.mobpay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.valmebex.mobpay.R;

/**
 * View references for activity_product_info.
 */
public final class ActivityProductInfoBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final RecyclerView productDetails;

  /**
   * Typed as View, so the layout may use any widget for this ID; only its presence is checked.
   */
  @NonNull
  public final View optionUnavailable;

  @NonNull
  public final View similarProductsLabel;

  /**
   * A separate RecyclerView with its own ID, resolved independently of productDetails.
   */
  @NonNull
  public final RecyclerView similarProducts;

  /**
   * Typed as View, which accepts a Button or any other view under this ID.
   */
  @NonNull
  public final View buttonBuy;

  private ActivityProductInfoBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbarLayout, @NonNull RecyclerView productDetails, @NonNull View optionUnavailable, @NonNull View similarProductsLabel, @NonNull RecyclerView similarProducts, @NonNull View buttonBuy) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.productDetails = productDetails;
    this.optionUnavailable = optionUnavailable;
    this.similarProductsLabel = similarProductsLabel;
    this.similarProducts = similarProducts;
    this.buttonBuy = buttonBuy;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root receives no LayoutParams from a
    // container here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing attachToRoot false yields the layout root with parent-typed
    // LayoutParams; the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_product_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.toolbarLayout;
      View toolbarLayoutView = rootView.findViewById(id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      // The toolbar is bound immediately after its view is found, before the rest are looked up.
      // The include's own children are resolved by ToolbarBinding, not in this method.
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbarLayoutView);

      id = R.id.productDetails;
      RecyclerView productDetails = rootView.findViewById(id);
      if (productDetails == null) {
        break missingId;
      }

      id = R.id.optionUnavailable;
      View optionUnavailable = rootView.findViewById(id);
      if (optionUnavailable == null) {
        break missingId;
      }

      id = R.id.similarProductsLabel;
      View similarProductsLabel = rootView.findViewById(id);
      if (similarProductsLabel == null) {
        break missingId;
      }

      id = R.id.similarProducts;
      RecyclerView similarProducts = rootView.findViewById(id);
      if (similarProducts == null) {
        break missingId;
      }

      id = R.id.buttonBuy;
      View buttonBuy = rootView.findViewById(id);
      if (buttonBuy == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the LinearLayout cast is the final requirement
      // on the root.
      return new ActivityProductInfoBinding((LinearLayout) rootView, toolbarLayout, productDetails, optionUnavailable, similarProductsLabel, similarProducts, buttonBuy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
