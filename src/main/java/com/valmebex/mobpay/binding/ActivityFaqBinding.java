/*
 * Holds the FAQ layout's toolbar include, list, refresh button and progress bar. inflate creates
 * the tree with no parent and passes it to bind, which checks each child in turn and throws naming
 * the first absent ID. getRoot returns the top LinearLayout.
 */
package com.valmebex.mobpay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valmebex.mobpay.R;

/**
 * Views of the FAQ screen.
 */
public final class ActivityFaqBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding toolbarContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button buttonRefresh;

  @NonNull
  public final ProgressBar progressBar;

  private ActivityFaqBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbarContainer, @NonNull RecyclerView recyclerView, @NonNull Button buttonRefresh, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.toolbarContainer = toolbarContainer;
    this.recyclerView = recyclerView;
    this.buttonRefresh = buttonRefresh;
    this.progressBar = progressBar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the tree is returned detached, and the root's layout_ attributes are not
    // applied until a parent supplies params.
    return bind(inflater.inflate(R.layout.activity_faq, null, false));
  }

  @NonNull
  public static ActivityFaqBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.toolbarContainer;
      View toolbarContainerView = rootView.findViewById(id);
      if (toolbarContainerView == null) {
        break missingId;
      }
      ToolbarBinding toolbarContainer = ToolbarBinding.bind(toolbarContainerView);

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.buttonRefresh;
      // Declared as Button, so a view of another class with this ID raises ClassCastException here
      // instead of the missing-view error.
      Button buttonRefresh = rootView.findViewById(id);
      if (buttonRefresh == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // Casting rootView requires the layout's root to be a LinearLayout; any other root type
      // throws ClassCastException.
      return new ActivityFaqBinding((LinearLayout) rootView, toolbarContainer, recyclerView, buttonRefresh, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
