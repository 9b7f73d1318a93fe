/*
 * Wraps the quick-actions row of the main screen, found under an already inflated root, so its
 * buttons can be reached by field. There is no inflate method, so bind is the only way in: it
 * looks up six children by ID, throws a NullPointerException naming the first one absent, and
 * otherwise passes all six with the root to the private constructor.
 */
package com.valmebex.mobpay.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valmebex.mobpay.R;

/**
 * Quick-action buttons of the main screen, bound from their include.
 */
public final class QuickActionsBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button marketButton;

  @NonNull
  public final Button addFundsButton;

  @NonNull
  public final Button paymentButton;

  @NonNull
  public final Button callButton;

  @NonNull
  public final Button helpButton;

  /**
   * Typed as a TextView, not a Button, so only TextView members are available on it despite its
   * name.
   */
  @NonNull
  public final TextView paymentTipButton;

  /**
   * Private, so every instance comes from bind after all six lookups have succeeded.
   */
  private QuickActionsBinding(@NonNull LinearLayout rootView, @NonNull Button marketButton, @NonNull Button addFundsButton, @NonNull Button paymentButton, @NonNull Button callButton, @NonNull Button helpButton, @NonNull TextView paymentTipButton) {
    this.rootView = rootView;
    this.marketButton = marketButton;
    this.addFundsButton = addFundsButton;
    this.paymentButton = paymentButton;
    this.callButton = callButton;
    this.helpButton = helpButton;
    this.paymentTipButton = paymentTipButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickActionsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out here with id still holding that lookup's ID, which the error
    // message then names.
    missingId: {
      id = R.id.marketButton;
      Button marketButton = rootView.findViewById(id);
      if (marketButton == null) {
        break missingId;
      }

      id = R.id.addFundsButton;
      Button addFundsButton = rootView.findViewById(id);
      if (addFundsButton == null) {
        break missingId;
      }

      id = R.id.paymentButton;
      Button paymentButton = rootView.findViewById(id);
      if (paymentButton == null) {
        break missingId;
      }

      id = R.id.callButton;
      Button callButton = rootView.findViewById(id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.helpButton;
      Button helpButton = rootView.findViewById(id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.paymentTipButton;
      TextView paymentTipButton = rootView.findViewById(id);
      if (paymentTipButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type makes this cast throw ClassCastException.
      return new QuickActionsBinding((LinearLayout) rootView, marketButton, addFundsButton, paymentButton, callButton, helpButton, paymentTipButton);
    }
    // Only reached through a break, so id is always the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
