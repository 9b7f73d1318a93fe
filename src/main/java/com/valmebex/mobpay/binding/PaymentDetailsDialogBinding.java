/*
 * Binds the payment details dialog: fourteen children, made up of two ConstraintLayout containers,
 * four label texts, five value texts (amount, date-time, error message, payment info and status),
 * receipt and repeat actions as TextViews, and a title. Both inflate overloads build the tree from
 * the dialog layout and end in bind. bind looks up each child in alphabetical field order and
 * throws a NullPointerException naming the first absent ID. A returned instance therefore has
 * every field non-null.
 */
package com.valmebex.mobpay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmebex.mobpay.R;

public final class PaymentDetailsDialogBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by ID like the others, so it is a descendant of the root or the root itself, unlike
   * containers that are taken directly from the root.
   */
  @NonNull
  public final ConstraintLayout actionsContainer;

  @NonNull
  public final TextView amountView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView dateTimeView;

  @NonNull
  public final TextView errorMessageView;

  @NonNull
  public final TextView labelAmount;

  @NonNull
  public final TextView labelDateTime;

  @NonNull
  public final TextView labelPaymentInfo;

  @NonNull
  public final TextView labelStatus;

  @NonNull
  public final TextView paymentInfoView;

  /**
   * Both actions are typed TextView, so the layout may use any TextView subclass, including
   * Button, for them.
   */
  @NonNull
  public final TextView receiptButton;

  @NonNull
  public final TextView repeatButton;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView titleView;

  /**
   * Fifteen positional parameters, thirteen of them TextViews. A swapped argument compiles but
   * silently binds the wrong widget to a field.
   */
  private PaymentDetailsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionsContainer, @NonNull TextView amountView,
      @NonNull ConstraintLayout content, @NonNull TextView dateTimeView,
      @NonNull TextView errorMessageView, @NonNull TextView labelAmount,
      @NonNull TextView labelDateTime, @NonNull TextView labelPaymentInfo,
      @NonNull TextView labelStatus, @NonNull TextView paymentInfoView,
      @NonNull TextView receiptButton, @NonNull TextView repeatButton, @NonNull TextView statusView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.actionsContainer = actionsContainer;
    this.amountView = amountView;
    this.content = content;
    this.dateTimeView = dateTimeView;
    this.errorMessageView = errorMessageView;
    this.labelAmount = labelAmount;
    this.labelDateTime = labelDateTime;
    this.labelPaymentInfo = labelPaymentInfo;
    this.labelStatus = labelStatus;
    this.paymentInfoView = paymentInfoView;
    this.receiptButton = receiptButton;
    this.repeatButton = repeatButton;
    this.statusView = statusView;
    this.titleView = titleView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentDetailsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent layout params are applied, and the caller attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentDetailsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the dialog's root for bind. Attaching with true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_payment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentDetailsDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.actionsContainer;
      // The first check: if this is missing, none of the other thirteen lookups run.
      ConstraintLayout actionsContainer = rootView.findViewById(id);
      if (actionsContainer == null) {
        break missingId;
      }

      id = R.id.amountView;
      TextView amountView = rootView.findViewById(id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dateTimeView;
      TextView dateTimeView = rootView.findViewById(id);
      if (dateTimeView == null) {
        break missingId;
      }

      id = R.id.errorMessageView;
      TextView errorMessageView = rootView.findViewById(id);
      if (errorMessageView == null) {
        break missingId;
      }

      id = R.id.labelAmount;
      TextView labelAmount = rootView.findViewById(id);
      if (labelAmount == null) {
        break missingId;
      }

      id = R.id.labelDateTime;
      TextView labelDateTime = rootView.findViewById(id);
      if (labelDateTime == null) {
        break missingId;
      }

      id = R.id.labelPaymentInfo;
      TextView labelPaymentInfo = rootView.findViewById(id);
      if (labelPaymentInfo == null) {
        break missingId;
      }

      id = R.id.labelStatus;
      TextView labelStatus = rootView.findViewById(id);
      if (labelStatus == null) {
        break missingId;
      }

      id = R.id.paymentInfoView;
      TextView paymentInfoView = rootView.findViewById(id);
      if (paymentInfoView == null) {
        break missingId;
      }

      id = R.id.receiptButton;
      TextView receiptButton = rootView.findViewById(id);
      if (receiptButton == null) {
        break missingId;
      }

      id = R.id.repeatButton;
      TextView repeatButton = rootView.findViewById(id);
      if (repeatButton == null) {
        break missingId;
      }

      id = R.id.statusView;
      TextView statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // All fourteen children are non-null at this point. Only the root cast can still fail, with
      // ClassCastException.
      return new PaymentDetailsDialogBinding((ConstraintLayout) rootView, actionsContainer,
          amountView, content, dateTimeView, errorMessageView, labelAmount, labelDateTime,
          labelPaymentInfo, labelStatus, paymentInfoView, receiptButton, repeatButton, statusView,
          titleView);
    }
    // For example, if repeatButton is absent, the break happens with id set to R.id.repeatButton,
    // and the message reports that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
