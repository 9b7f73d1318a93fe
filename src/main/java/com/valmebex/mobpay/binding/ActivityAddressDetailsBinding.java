/*
 * View binding for activity_address_details. inflate builds the layout, and bind looks up each
 * required child, so callers get one object with typed views. bind must be given the layout's root
 * LinearLayout. It throws a NullPointerException naming the first missing view id.
 */
package com.valmebex.mobpay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.valmebex.mobpay.R;

/**
 * Views of the address form; recyclerView is the scrolling content that holds fieldsContainer.
 */
public final class ActivityAddressDetailsBinding {

  /**
   * Kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding toolbarContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView recyclerView;

  @NonNull
  public final LinearLayout fieldsContainer;

  @NonNull
  public final Button buttonSave;

  private ActivityAddressDetailsBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbarContainer, @NonNull ProgressBar progressBar, @NonNull ScrollView recyclerView, @NonNull LinearLayout fieldsContainer, @NonNull Button buttonSave) {
    this.rootView = rootView;
    this.toolbarContainer = toolbarContainer;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.fieldsContainer = fieldsContainer;
    this.buttonSave = buttonSave;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false gives a detached tree, which the caller attaches, for
    // example with setContentView.
    return bind(inflater.inflate(R.layout.activity_address_details, null, false));
  }

  @NonNull
  public static ActivityAddressDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    // The labelled block lets every missing view share one error path. A full pass returns from
    // inside it, so the code after it runs only on a miss.
    missingId: {
      id = R.id.toolbarContainer;
      View toolbarContainerView = rootView.findViewById(id);
      if (toolbarContainerView == null) {
        break missingId;
      }
      // The toolbar is an included layout, so its own binding is built from the found view.
      ToolbarBinding toolbarContainer = ToolbarBinding.bind(toolbarContainerView);

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      ScrollView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.fieldsContainer;
      LinearLayout fieldsContainer = rootView.findViewById(id);
      if (fieldsContainer == null) {
        break missingId;
      }

      id = R.id.buttonSave;
      Button buttonSave = rootView.findViewById(id);
      if (buttonSave == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root throws ClassCastException.
      return new ActivityAddressDetailsBinding((LinearLayout) rootView, toolbarContainer, progressBar, recyclerView, fieldsContainer, buttonSave);
    }
    // id still holds the id of the view that was not found, and getResourceName turns it into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
