/*
 * Holds typed references to the views of the activity_news_details layout, whose root is a
 * LinearLayout. inflate builds the view tree with no parent and hands it to bind. bind looks up
 * the toolbar include, the web container, the error view and the progress bar under that root,
 * then either returns a binding holding all four or throws. All fields are final, so a binding
 * keeps pointing at the tree it was built from.
 */
package com.valmebex.mobpay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valmebex.mobpay.R;

/**
 * Views of the news details; the web view is added to webContainer at run time.
 */
public final class ActivityNewsDetailsBinding {

  /**
   * The layout root, reachable only through getRoot rather than as a public field.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding of the included toolbar, made by ToolbarBinding.bind from the view whose ID is
   * toolbarContainer.
   */
  @NonNull
  public final ToolbarBinding toolbarContainer;

  @NonNull
  public final FrameLayout webContainer;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final ProgressBar progressBar;

  private ActivityNewsDetailsBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbarContainer, @NonNull FrameLayout webContainer, @NonNull TextView errorView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.toolbarContainer = toolbarContainer;
    this.webContainer = webContainer;
    this.errorView = errorView;
    this.progressBar = progressBar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams from a container, so whatever adds it later
    // supplies its layout parameters.
    return bind(inflater.inflate(R.layout.activity_news_details, null, false));
  }

  @NonNull
  public static ActivityNewsDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.toolbarContainer;
      View toolbarContainerView = rootView.findViewById(id);
      if (toolbarContainerView == null) {
        break missingId;
      }
      ToolbarBinding toolbarContainer = ToolbarBinding.bind(toolbarContainerView);

      id = R.id.webContainer;
      FrameLayout webContainer = rootView.findViewById(id);
      if (webContainer == null) {
        break missingId;
      }

      id = R.id.errorView;
      TextView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a root that is not a
      // LinearLayout fails here with ClassCastException rather than with the missing-ID message.
      return new ActivityNewsDetailsBinding((LinearLayout) rootView, toolbarContainer, webContainer, errorView, progressBar);
    }
    // id still holds the constant of the lookup that failed. For example, with no errorView,
    // getResourceName gives a name of the form package:id/errorView for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
