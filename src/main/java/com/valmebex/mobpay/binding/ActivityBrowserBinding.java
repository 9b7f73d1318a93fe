/*
 * Collects the browser layout's toolbar include, container frame and progress bar into one object.
 * inflate creates the tree without a parent and passes it to bind, which checks each child in turn
 * and throws naming the first ID it cannot find. getRoot returns the LinearLayout at the top.
 */
package com.valmebex.mobpay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.valmebex.mobpay.R;

/**
 * Views of the browser screen; the web view is added to container at run time.
 */
public final class ActivityBrowserBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding toolbarContainer;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ProgressBar progressBar;

  private ActivityBrowserBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbarContainer, @NonNull FrameLayout container, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.toolbarContainer = toolbarContainer;
    this.container = container;
    this.progressBar = progressBar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the tree detached and skips the root's layout_ params, so whoever
    // places getRoot supplies them.
    return bind(inflater.inflate(R.layout.activity_browser, null, false));
  }

  @NonNull
  public static ActivityBrowserBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.toolbarContainer;
      View toolbarContainerView = rootView.findViewById(id);
      if (toolbarContainerView == null) {
        break missingId;
      }
      // ToolbarBinding.bind checks the include's own children, so a failure there surfaces before
      // container is looked up.
      ToolbarBinding toolbarContainer = ToolbarBinding.bind(toolbarContainerView);

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      return new ActivityBrowserBinding((LinearLayout) rootView, toolbarContainer, container, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break; the message carries the resource name of the failing ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
