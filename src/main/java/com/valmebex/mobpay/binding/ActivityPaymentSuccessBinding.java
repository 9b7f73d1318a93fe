/*
 * Holds the one required child of activity_payment_success, a history button, together with its
 * LinearLayout root. Either inflate overload ends in bind, which finds the button by ID or throws
 * a NullPointerException carrying the ID's resource name.
 */
package com.valmebex.mobpay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmebex.mobpay.R;

/**
 * View references for activity_payment_success.
 */
public final class ActivityPaymentSuccessBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * Only this one ID is checked, so bind succeeds for any LinearLayout root that contains a Button
   * under it.
   */
  @NonNull
  public final Button historyButton;

  private ActivityPaymentSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull Button historyButton) {
    this.rootView = rootView;
    this.historyButton = historyButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the call returns the layout root rather than parent;
    // when attachToParent is set, addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_payment_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentSuccessBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the only break leaves id equal to R.id.historyButton when the exception is
    // built.
    missingId: {
      id = R.id.historyButton;
      Button historyButton = rootView.findViewById(id);
      if (historyButton == null) {
        break missingId;
      }

      return new ActivityPaymentSuccessBinding((LinearLayout) rootView, historyButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
