/*
 * Holds typed references to the activity_payment_history layout: the included toolbar, a TabLayout
 * and a ViewPager2 under a LinearLayout root. The short inflate delegates to the three-argument
 * one with no parent. That overload inflates, attaches if asked, and then calls bind. bind
 * resolves the views in a fixed order and returns a binding only when all three exist; otherwise
 * it throws.
 */
package com.valmebex.mobpay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.valmebex.mobpay.R;
import com.google.android.material.tabs.TabLayout;

/**
 * View references for activity_payment_history: the withdraw and deposit tabs.
 */
public final class ActivityPaymentHistoryBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityPaymentHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding toolbarLayout, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root gets no LayoutParams from a container until
    // something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_payment_history, parent, false);
    if (attachToParent) {
      // The root is added only after inflation, so the returned binding's root is the layout root;
      // parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbarLayout;
      // The search covers rootView and its descendants only. The same toolbarLayout, tabLayout and
      // viewPager IDs used by the order payment binding never clash, because each lookup is scoped
      // to its own tree.
      View toolbarLayoutView = rootView.findViewById(id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbarLayoutView);

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast requires the layout root to be a
      // LinearLayout.
      return new ActivityPaymentHistoryBinding((LinearLayout) rootView, toolbarLayout, tabLayout,
          viewPager);
    }
    // For example, if viewPager is absent, id still equals R.id.viewPager, and the message ends
    // with its resource name, package:id/viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
