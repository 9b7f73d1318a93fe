/*
 * Gathers the views of the payment confirmation screen under a ScrollView root. These are the
 * provider logo and name, a container for field rows, a bonus area with its toggle, a warning
 * text, and the submit button with its progress bar. Inflation and externally created views both
 * go through bind. bind checks eight IDs in declaration order and throws on the first one it
 * cannot find.
 */
package com.valmebex.mobpay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmebex.mobpay.R;

/**
 * View references for activity_payment_confirmation: the rows to confirm and the submit button.
 */
public final class PaymentConfirmationBinding {

  /**
   * Typed ScrollView; bind casts the root to it, so a layout with any other root type fails there.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final TextView providerNameView;

  /**
   * Bound only as a container; no rows inside it are looked up, so rows added to it later are not
   * reachable through this binding.
   */
  @NonNull
  public final LinearLayout fieldsContainer;

  @NonNull
  public final LinearLayout bonusContainer;

  /**
   * Typed CompoundButton, so the view under R.id.bonusToggle may be any checkable subclass such as
   * CheckBox or Switch. A plain Button there fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final CompoundButton bonusToggle;

  @NonNull
  public final TextView paymentWarningView;

  @NonNull
  public final Button buttonSubmit;

  @NonNull
  public final ProgressBar progressBar;

  private PaymentConfirmationBinding(@NonNull ScrollView rootView, @NonNull ImageView logoView,
      @NonNull TextView providerNameView, @NonNull LinearLayout fieldsContainer,
      @NonNull LinearLayout bonusContainer, @NonNull CompoundButton bonusToggle,
      @NonNull TextView paymentWarningView, @NonNull Button buttonSubmit,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.logoView = logoView;
    this.providerNameView = providerNameView;
    this.fieldsContainer = fieldsContainer;
    this.bonusContainer = bonusContainer;
    this.bonusToggle = bonusToggle;
    this.paymentWarningView = paymentWarningView;
    this.buttonSubmit = buttonSubmit;
    this.progressBar = progressBar;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. Attaching, when requested, is done afterwards by
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_payment_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentConfirmationBinding bind(@NonNull View rootView) {
    // Worked case: if only paymentWarningView is absent, the first five lookups succeed. id holds
    // R.id.paymentWarningView when the block is left, and buttonSubmit and progressBar are never
    // searched.
    int id;
    missingId: {
      id = R.id.logoView;
      ImageView logoView = rootView.findViewById(id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.providerNameView;
      TextView providerNameView = rootView.findViewById(id);
      if (providerNameView == null) {
        break missingId;
      }

      id = R.id.fieldsContainer;
      LinearLayout fieldsContainer = rootView.findViewById(id);
      if (fieldsContainer == null) {
        break missingId;
      }

      id = R.id.bonusContainer;
      LinearLayout bonusContainer = rootView.findViewById(id);
      if (bonusContainer == null) {
        break missingId;
      }

      id = R.id.bonusToggle;
      CompoundButton bonusToggle = rootView.findViewById(id);
      if (bonusToggle == null) {
        break missingId;
      }

      id = R.id.paymentWarningView;
      TextView paymentWarningView = rootView.findViewById(id);
      if (paymentWarningView == null) {
        break missingId;
      }

      id = R.id.buttonSubmit;
      Button buttonSubmit = rootView.findViewById(id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      return new PaymentConfirmationBinding((ScrollView) rootView, logoView, providerNameView,
          fieldsContainer, bonusContainer, bonusToggle, paymentWarningView, buttonSubmit,
          progressBar);
    }
    // getResourceName converts the integer into a package:type/entry string, so the message names
    // the layout ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
