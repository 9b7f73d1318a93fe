/*
 * Binds a layout with a title, a description and a continue button under a LinearLayout root. The
 * inflate overloads create the tree, attach it if asked, and pass it to bind. bind throws a
 * NullPointerException naming the first of the three IDs it cannot find.
 */
package com.valmebex.mobpay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmebex.mobpay.R;

/**
 * View references for activity_hanpass_startup: the remittance bonus text.
 */
public final class ActivityHanpassStartupBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView descriptionView;

  /**
   * Plain View, so any clickable view type can carry this ID.
   */
  @NonNull
  public final View continueButton;

  private ActivityHanpassStartupBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView,
      @NonNull TextView descriptionView, @NonNull View continueButton) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.descriptionView = descriptionView;
    this.continueButton = continueButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHanpassStartupBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the tree is returned detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHanpassStartupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_hanpass_startup, parent, false);
    if (attachToParent) {
      // parent must be non-null here; root is appended as its last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHanpassStartupBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in declaration order, so when several are missing the message names
    // titleView before the others.
    missingId: {
      id = R.id.titleView;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.descriptionView;
      TextView descriptionView = rootView.findViewById(id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.continueButton;
      View continueButton = rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException
      // rather than the missing-view error.
      return new ActivityHanpassStartupBinding((LinearLayout) rootView, titleView, descriptionView,
          continueButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
