/*
 * Collects the views of the order details screen into one object. These are a toolbar held as a
 * nested ToolbarBinding, loading and refresh controls, a content area with status, product list,
 * price totals, shipping address and seller message, and an action row with its own buttons and
 * progress bar. Both inflate overloads route to bind, which runs seventeen lookups in a fixed
 * order and either builds the binding or throws naming the first absent ID. The root is exposed
 * twice, through getRoot and as rootLayout.
 */
package com.valmebex.mobpay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.valmebex.mobpay.R;

/**
 * View references for order_details; the root doubles as rootLayout.
 */
public final class OrderDetailsBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a separate view: the constructor assigns the root to it. rootLayout and getRoot()
   * therefore return the same LinearLayout object, and a change made through one shows in the
   * other.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button buttonRefresh;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final TextView currentStatus;

  @NonNull
  public final RecyclerView productList;

  @NonNull
  public final TextView totalProductsPrice;

  @NonNull
  public final TextView totalShippingPrice;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final TextView shippingAddress;

  @NonNull
  public final ImageView shippingAddressImage;

  @NonNull
  public final TextView sellerMessage;

  @NonNull
  public final Button buttonTrackOrder;

  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final Button buttonCancelOrder;

  @NonNull
  public final Button buttonPayNow;

  /**
   * A separate view from progressBar, found under its own ID, so the two are controlled
   * independently through their fields.
   */
  @NonNull
  public final ProgressBar actionProgressBar;

  /**
   * There is no rootLayout parameter; the root argument fills both the private root and the public
   * alias.
   */
  private OrderDetailsBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbarLayout, @NonNull ProgressBar progressBar, @NonNull Button buttonRefresh, @NonNull LinearLayout contentView, @NonNull TextView currentStatus, @NonNull RecyclerView productList, @NonNull TextView totalProductsPrice, @NonNull TextView totalShippingPrice, @NonNull TextView totalPrice, @NonNull TextView shippingAddress, @NonNull ImageView shippingAddressImage, @NonNull TextView sellerMessage, @NonNull Button buttonTrackOrder, @NonNull LinearLayout actionContainer, @NonNull Button buttonCancelOrder, @NonNull Button buttonPayNow, @NonNull ProgressBar actionProgressBar) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.toolbarLayout = toolbarLayout;
    this.progressBar = progressBar;
    this.buttonRefresh = buttonRefresh;
    this.contentView = contentView;
    this.currentStatus = currentStatus;
    this.productList = productList;
    this.totalProductsPrice = totalProductsPrice;
    this.totalShippingPrice = totalShippingPrice;
    this.totalPrice = totalPrice;
    this.shippingAddress = shippingAddress;
    this.shippingAddressImage = shippingAddressImage;
    this.sellerMessage = sellerMessage;
    this.buttonTrackOrder = buttonTrackOrder;
    this.actionContainer = actionContainer;
    this.buttonCancelOrder = buttonCancelOrder;
    this.buttonPayNow = buttonPayNow;
    this.actionProgressBar = actionProgressBar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so the inflater can build layout params of the
    // parent's type for the root. Attaching, if requested, happens afterwards through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.order_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    // All seventeen IDs must be present under the root, and the order below decides which ID is
    // reported when several are missing.
    missingId: {
      id = R.id.toolbarLayout;
      View toolbarLayoutView = rootView.findViewById(id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      // A failure inside ToolbarBinding.bind is not caught here. It reaches the caller before
      // progressBar or any later view is checked.
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbarLayoutView);

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.buttonRefresh;
      Button buttonRefresh = rootView.findViewById(id);
      if (buttonRefresh == null) {
        break missingId;
      }

      id = R.id.contentView;
      LinearLayout contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.currentStatus;
      TextView currentStatus = rootView.findViewById(id);
      if (currentStatus == null) {
        break missingId;
      }

      // Worked case: if productList is absent, toolbarLayout through currentStatus have been
      // found. id still holds R.id.productList when the block is left, and the exception names
      // productList; the eleven views after it are never searched.
      id = R.id.productList;
      RecyclerView productList = rootView.findViewById(id);
      if (productList == null) {
        break missingId;
      }

      id = R.id.totalProductsPrice;
      TextView totalProductsPrice = rootView.findViewById(id);
      if (totalProductsPrice == null) {
        break missingId;
      }

      id = R.id.totalShippingPrice;
      TextView totalShippingPrice = rootView.findViewById(id);
      if (totalShippingPrice == null) {
        break missingId;
      }

      id = R.id.totalPrice;
      TextView totalPrice = rootView.findViewById(id);
      if (totalPrice == null) {
        break missingId;
      }

      id = R.id.shippingAddress;
      TextView shippingAddress = rootView.findViewById(id);
      if (shippingAddress == null) {
        break missingId;
      }

      id = R.id.shippingAddressImage;
      // Typed ImageView, so the view under this ID must be an ImageView or a subclass, or the
      // assignment throws ClassCastException.
      ImageView shippingAddressImage = rootView.findViewById(id);
      if (shippingAddressImage == null) {
        break missingId;
      }

      id = R.id.sellerMessage;
      TextView sellerMessage = rootView.findViewById(id);
      if (sellerMessage == null) {
        break missingId;
      }

      id = R.id.buttonTrackOrder;
      Button buttonTrackOrder = rootView.findViewById(id);
      if (buttonTrackOrder == null) {
        break missingId;
      }

      id = R.id.actionContainer;
      LinearLayout actionContainer = rootView.findViewById(id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.buttonCancelOrder;
      Button buttonCancelOrder = rootView.findViewById(id);
      if (buttonCancelOrder == null) {
        break missingId;
      }

      id = R.id.buttonPayNow;
      Button buttonPayNow = rootView.findViewById(id);
      if (buttonPayNow == null) {
        break missingId;
      }

      id = R.id.actionProgressBar;
      ProgressBar actionProgressBar = rootView.findViewById(id);
      if (actionProgressBar == null) {
        break missingId;
      }

      // Reached only with every local non-null. The cast requires a LinearLayout root, so any
      // other root type throws ClassCastException here instead of the missing-view exception.
      return new OrderDetailsBinding((LinearLayout) rootView, toolbarLayout, progressBar, buttonRefresh, contentView, currentStatus, productList, totalProductsPrice, totalShippingPrice, totalPrice, shippingAddress, shippingAddressImage, sellerMessage, buttonTrackOrder, actionContainer, buttonCancelOrder, buttonPayNow, actionProgressBar);
    }
    // getResourceName turns the integer ID into text of the form package:type/entry, so the
    // message ends in something like :id/productList rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, which keeps bind's @NonNull result; no partly filled
    // binding is ever created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
