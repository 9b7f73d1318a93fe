/*
 * Binds one service row, a FrameLayout holding a single title text. inflate builds the row,
 * optionally adds it to a parent, and passes it to bind, which finds titleView by ID or throws a
 * NullPointerException naming that ID.
 */
package com.valmebex.mobpay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmebex.mobpay.R;

/**
 * View references for item_service, one service of a provider.
 */
public final class ServiceItemBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView titleView;

  /**
   * Private, so every instance comes from bind after titleView has been found.
   */
  private ServiceItemBinding(@NonNull FrameLayout rootView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.titleView = titleView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only informs inflation; addView below does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceItemBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, a break here always means titleView was missing.
    missingId: {
      id = R.id.titleView;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The row's root must be a FrameLayout, or this cast throws ClassCastException.
      return new ServiceItemBinding((FrameLayout) rootView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
