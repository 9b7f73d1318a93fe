/*
 * Binds item_category, a LinearLayout row that holds a ProgressBar, a description TextView and a
 * Button. Both inflate overloads feed bind, which checks the three children by ID. bind either
 * returns a fully populated holder or throws naming the missing ID, and the holder itself only
 * stores references.
 */
package com.valmebex.mobpay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmebex.mobpay.R;

/**
 * View references for item_category, the minimum-amount row of a cart category.
 */
public final class ItemCategoryBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button actionButton;

  private ItemCategoryBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar, @NonNull TextView description, @NonNull Button actionButton) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.description = description;
    this.actionButton = actionButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached row: it passes a null parent and false, so the root gets no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here and attaching happens below. A true flag with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.actionButton;
      // Typed as Button, so a view with this ID that is not a Button fails this assignment with
      // ClassCastException rather than taking the break.
      Button actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      return new ItemCategoryBinding((LinearLayout) rootView, progressBar, description, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
