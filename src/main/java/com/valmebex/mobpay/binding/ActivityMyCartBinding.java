/*
 * Binds the cart layout's views under a LinearLayout root: a toolbar include, progress and error
 * views, an empty-cart view, the product list and a checkout button. Both inflate overloads end in
 * bind, which checks each child in order and throws naming the first ID not found. getRoot returns
 * the top view.
 */
package com.valmebex.mobpay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.valmebex.mobpay.R;

/**
 * View references for activity_my_cart.
 */
public final class ActivityMyCartBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView errorView;

  /**
   * Plain View, so the empty state can be any view class, including a whole group.
   */
  @NonNull
  public final View emptyCartView;

  @NonNull
  public final RecyclerView cartProductsRecyclerView;

  @NonNull
  public final Button checkoutButton;

  private ActivityMyCartBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbarLayout, @NonNull ProgressBar progressBar, @NonNull TextView errorView, @NonNull View emptyCartView, @NonNull RecyclerView cartProductsRecyclerView, @NonNull Button checkoutButton) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.progressBar = progressBar;
    this.errorView = errorView;
    this.emptyCartView = emptyCartView;
    this.cartProductsRecyclerView = cartProductsRecyclerView;
    this.checkoutButton = checkoutButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent supplies layout params for the root. false keeps the inflater from
    // attaching, so the attach happens only once, below.
    View root = inflater.inflate(R.layout.activity_my_cart, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; root becomes its last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCartBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.toolbarLayout;
      View toolbarLayoutView = rootView.findViewById(id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      // The toolbar include has its own binding, whose bind may throw for missing children before
      // progressBar is checked.
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbarLayoutView);

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.errorView;
      TextView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.emptyCartView;
      View emptyCartView = rootView.findViewById(id);
      if (emptyCartView == null) {
        break missingId;
      }

      id = R.id.cartProductsRecyclerView;
      RecyclerView cartProductsRecyclerView = rootView.findViewById(id);
      if (cartProductsRecyclerView == null) {
        break missingId;
      }

      id = R.id.checkoutButton;
      Button checkoutButton = rootView.findViewById(id);
      if (checkoutButton == null) {
        break missingId;
      }

      // Only the root cast can still fail here; it throws ClassCastException if the root is not a
      // LinearLayout.
      return new ActivityMyCartBinding((LinearLayout) rootView, toolbarLayout, progressBar, errorView, emptyCartView, cartProductsRecyclerView, checkoutButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives package:type/entry form, e.g. text ending in id/checkoutButton when
    // that is the view absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
