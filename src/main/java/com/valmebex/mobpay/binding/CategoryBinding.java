/*
 * Binds the category layout to a nested ToolbarBinding plus a horizontal scroll view and a linear
 * tab-bar container. Inflation and binding of an existing root both end in bind, which resolves
 * the toolbar first by delegating to ToolbarBinding.bind, then the two containers, throwing on the
 * first missing ID.
 */
package com.valmebex.mobpay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmebex.mobpay.R;

/**
 * View references for category, one category page.
 */
public final class CategoryBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a View, so the toolbar's children are reached through its fields.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final HorizontalScrollView subCategoryScrollView;

  @NonNull
  public final LinearLayout subCategoryTabBar;

  private CategoryBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbarLayout, @NonNull HorizontalScrollView subCategoryScrollView, @NonNull LinearLayout subCategoryTabBar) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.subCategoryScrollView = subCategoryScrollView;
    this.subCategoryTabBar = subCategoryTabBar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.toolbarLayout;
      // Only the presence of the toolbar container is checked here; the lookup of its inner views
      // is left to ToolbarBinding.bind.
      View toolbarLayoutView = rootView.findViewById(id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      // Not wrapped in a try, so any exception from ToolbarBinding.bind passes through unchanged
      // instead of producing this method's missing-ID message.
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbarLayoutView);

      id = R.id.subCategoryScrollView;
      HorizontalScrollView subCategoryScrollView = rootView.findViewById(id);
      if (subCategoryScrollView == null) {
        break missingId;
      }

      id = R.id.subCategoryTabBar;
      LinearLayout subCategoryTabBar = rootView.findViewById(id);
      if (subCategoryTabBar == null) {
        break missingId;
      }

      // Cast last, so a root of the wrong type is reported as ClassCastException only after every
      // child was found.
      return new CategoryBinding((LinearLayout) rootView, toolbarLayout, subCategoryScrollView, subCategoryTabBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
