/*
 * Binds the category screen's recycler view and refresh button under a FrameLayout root. Both
 * inflate overloads end in bind, which checks the two IDs in order and throws on the first that is
 * absent.
 */
package com.valmebex.mobpay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.valmebex.mobpay.R;

/**
 * View references for activity_payment_categories: the category list and its reload button.
 */
public final class PaymentCategoriesBinding {

  /**
   * Typed FrameLayout, so getRoot returns it without a cast, and bind requires the layout's root
   * to be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button buttonRefresh;

  private PaymentCategoriesBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull Button buttonRefresh) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.buttonRefresh = buttonRefresh;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_payment_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentCategoriesBinding bind(@NonNull View rootView) {
    // The recycler is searched first. If both IDs are absent the error names recyclerView, and
    // buttonRefresh is only searched once the recycler was found.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.buttonRefresh;
      Button buttonRefresh = rootView.findViewById(id);
      if (buttonRefresh == null) {
        break missingId;
      }

      // For example, a layout whose root is a LinearLayout holding both children passes both
      // lookups and then fails this cast with ClassCastException, not the missing-view exception.
      return new PaymentCategoriesBinding((FrameLayout) rootView, recyclerView, buttonRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
