/*
 * Binds the order tracking screen: a toolbar, a progress bar and a recycler view under a
 * LinearLayout root. inflate builds order_tracking and passes its root to bind. bind may also be
 * called on a view inflated elsewhere, as long as it contains the three IDs and has a LinearLayout
 * root.
 */
package com.valmebex.mobpay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.valmebex.mobpay.R;

/**
 * View references for order_tracking.
 */
public final class OrderTrackingBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * Built by ToolbarBinding.bind from the view found under R.id.toolbarLayout, not looked up as a
   * plain widget.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  private OrderTrackingBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbarLayout, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create layout params suited to it even when
    // attachToParent is false. Attaching is then done separately by addView.
    View root = inflater.inflate(R.layout.order_tracking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderTrackingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.toolbarLayout;
      View toolbarLayoutView = rootView.findViewById(id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      // An exception thrown by ToolbarBinding.bind is not caught here and passes straight to the
      // caller, before progressBar or recyclerView is checked.
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbarLayoutView);

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // If either later lookup failed, the block has already been left, so this constructor call
      // only sees non-null views.
      return new OrderTrackingBinding((LinearLayout) rootView, toolbarLayout, progressBar, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
