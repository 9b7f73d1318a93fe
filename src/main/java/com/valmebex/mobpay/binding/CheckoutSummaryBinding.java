/*
 * Binds the checkout_summary layout: order details text, a yes or no bonus choice made of a radio
 * group and two radio buttons, and a balance withdrawal text. Inflation and an existing root both
 * reach bind, which checks the six children in order and throws on the first absent one.
 */
package com.valmebex.mobpay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmebex.mobpay.R;

/**
 * View references for checkout_summary, the order summary dialog.
 */
public final class CheckoutSummaryBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView orderDetails;

  @NonNull
  public final TextView useBonusLabel;

  /**
   * Held alongside yesButton and noButton; callers can read the selection from the group or query
   * each button directly.
   */
  @NonNull
  public final RadioGroup useBonusRadioGroup;

  @NonNull
  public final RadioButton yesButton;

  @NonNull
  public final RadioButton noButton;

  @NonNull
  public final TextView balanceWithdrawDetails;

  private CheckoutSummaryBinding(@NonNull LinearLayout rootView, @NonNull TextView orderDetails, @NonNull TextView useBonusLabel, @NonNull RadioGroup useBonusRadioGroup, @NonNull RadioButton yesButton, @NonNull RadioButton noButton, @NonNull TextView balanceWithdrawDetails) {
    this.rootView = rootView;
    this.orderDetails = orderDetails;
    this.useBonusLabel = useBonusLabel;
    this.useBonusRadioGroup = useBonusRadioGroup;
    this.yesButton = yesButton;
    this.noButton = noButton;
    this.balanceWithdrawDetails = balanceWithdrawDetails;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no LayoutParams are generated for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the summary root; a true attachToParent then adds it to
    // parent, which must be non-null.
    View root = inflater.inflate(R.layout.checkout_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutSummaryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.orderDetails;
      TextView orderDetails = rootView.findViewById(id);
      if (orderDetails == null) {
        break missingId;
      }

      id = R.id.useBonusLabel;
      TextView useBonusLabel = rootView.findViewById(id);
      if (useBonusLabel == null) {
        break missingId;
      }

      id = R.id.useBonusRadioGroup;
      RadioGroup useBonusRadioGroup = rootView.findViewById(id);
      if (useBonusRadioGroup == null) {
        break missingId;
      }

      id = R.id.yesButton;
      // Searched from the root, not from useBonusRadioGroup, since findViewById walks the whole
      // subtree; the buttons are found wherever they sit in it.
      RadioButton yesButton = rootView.findViewById(id);
      if (yesButton == null) {
        break missingId;
      }

      id = R.id.noButton;
      RadioButton noButton = rootView.findViewById(id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.balanceWithdrawDetails;
      TextView balanceWithdrawDetails = rootView.findViewById(id);
      if (balanceWithdrawDetails == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six lookups succeeded.
      return new CheckoutSummaryBinding((LinearLayout) rootView, orderDetails, useBonusLabel, useBonusRadioGroup, yesButton, noButton, balanceWithdrawDetails);
    }
    // For a layout without noButton, yesButton is still found, then id stays at R.id.noButton and
    // the message ends in id/noButton; balanceWithdrawDetails is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
