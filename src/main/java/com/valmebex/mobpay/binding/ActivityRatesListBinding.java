/*
 * Gives typed access to the views of the activity_rates_list layout: a refresh view, a progress
 * bar, the rates RecyclerView and a nested toolbar binding. inflate builds the layout and passes
 * its root to bind. bind looks up every view by ID and either returns a complete instance or
 * throws NullPointerException naming the first ID not found. All fields are final and set once, so
 * an instance never holds a missing view.
 */
package com.valmebex.mobpay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valmebex.mobpay.R;

public final class ActivityRatesListBinding {
  public final View buttonRefresh;

  public final ProgressBar progressBar;

  public final RecyclerView ratesRecyclerView;

  /**
   * Private and read through getRoot(); it is the very view given to bind, cast to
   * ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final ToolbarBinding toolbarContainer;

  private ActivityRatesListBinding(ConstraintLayout rootView, View buttonRefresh, ProgressBar progressBar, RecyclerView ratesRecyclerView, ToolbarBinding toolbarContainer) {
    this.rootView = rootView;
    this.buttonRefresh = buttonRefresh;
    this.progressBar = progressBar;
    this.ratesRecyclerView = ratesRecyclerView;
    this.toolbarContainer = toolbarContainer;
  }

  /**
   * Looks up each required view in turn; id always holds the ID being checked, so the exception
   * names the first one missing. The root must be a ConstraintLayout or the cast fails.
   */
  public static ActivityRatesListBinding bind(View root) {
    int id = R.id.buttonRefresh;
    View buttonRefresh = root.findViewById(R.id.buttonRefresh);
    if (buttonRefresh != null) {
      id = R.id.progressBar;
      ProgressBar progressBar = root.findViewById(R.id.progressBar);
      if (progressBar != null) {
        id = R.id.ratesRecyclerView;
        RecyclerView ratesRecyclerView = root.findViewById(R.id.ratesRecyclerView);
        if (ratesRecyclerView != null) {
          id = R.id.toolbarContainer;
          View toolbarContainerView = root.findViewById(R.id.toolbarContainer);
          if (toolbarContainerView != null)
            return new ActivityRatesListBinding((ConstraintLayout)root, buttonRefresh, progressBar, ratesRecyclerView, ToolbarBinding.bind(toolbarContainerView));
        } 
      } 
    } 
    // getResourceName turns the numeric ID into a name of the form package:id/name, so a missing
    // progressBar yields a message ending in id/progressBar.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivityRatesListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityRatesListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so the inflater returns the layout root itself rather than parent,
    // while parent still supplies layout params. Attaching is then done by hand, so bind always
    // receives the layout root. parent must be non-null when attachToParent is true.
    View view = inflater.inflate(R.layout.activity_rates_list, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}
