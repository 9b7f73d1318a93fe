/*
 * Binds the category browser screen: an included toolbar, two horizontal scroll views each paired
 * with a LinearLayout, a progress bar and a ViewPager2. inflate() builds market and passes the
 * root to bind(), which resolves the children in a fixed order. The toolbar is held as a nested
 * ToolbarBinding rather than a view, and it is bound from its own root during this bind, before
 * the remaining market views are looked up.
 */
package com.valmebex.mobpay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.valmebex.mobpay.R;

/**
 * View references for market, the category browser.
 */
public final class MarketBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a ToolbarBinding rather than a View. It is built in bind() from the view found under
   * R.id.toolbarLayout.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final HorizontalScrollView categoryScrollView;

  @NonNull
  public final LinearLayout categoryTabBar;

  @NonNull
  public final HorizontalScrollView subCategoryScrollView;

  @NonNull
  public final LinearLayout subCategoryTabBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ViewPager2 viewPager;

  private MarketBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbarLayout, @NonNull HorizontalScrollView categoryScrollView, @NonNull LinearLayout categoryTabBar, @NonNull HorizontalScrollView subCategoryScrollView, @NonNull LinearLayout subCategoryTabBar, @NonNull ProgressBar progressBar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.categoryScrollView = categoryScrollView;
    this.categoryTabBar = categoryTabBar;
    this.subCategoryScrollView = subCategoryScrollView;
    this.subCategoryTabBar = subCategoryTabBar;
    this.progressBar = progressBar;
    this.viewPager = viewPager;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. A true attachToParent adds the root through addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.toolbarLayout;
      // Only the presence of the toolbar root is checked here. Whatever ToolbarBinding.bind does
      // with its own children happens on the next line, before any other market view is looked up.
      View toolbarLayoutView = rootView.findViewById(id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbarLayoutView);

      id = R.id.categoryScrollView;
      HorizontalScrollView categoryScrollView = rootView.findViewById(id);
      if (categoryScrollView == null) {
        break missingId;
      }

      id = R.id.categoryTabBar;
      LinearLayout categoryTabBar = rootView.findViewById(id);
      if (categoryTabBar == null) {
        break missingId;
      }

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

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // The lookup result is assigned to ViewPager2, so a view of another class under this ID
      // throws ClassCastException here.
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Every child and the nested toolbar binding exist at this point; the root must still be a
      // LinearLayout for the cast.
      return new MarketBinding((LinearLayout) rootView, toolbarLayout, categoryScrollView, categoryTabBar, subCategoryScrollView, subCategoryTabBar, progressBar, viewPager);
    }
    // Example: a market layout without progressBar fails after the toolbar, both scroll views and
    // both tab bars were resolved, and the message names progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
