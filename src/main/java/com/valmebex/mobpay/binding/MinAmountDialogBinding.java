/*
 * Binds the content of the minimum-amount dialog, which pairs amount texts and a description with
 * a ProgressBar and a confirm button. inflate() builds min_amount_dialog and passes the root to
 * bind(). bind() resolves the five children in order and throws NullPointerException with the
 * resource name of the first one absent, so a returned binding holds all of them.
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
 * View references for min_amount_dialog.
 */
public final class MinAmountDialogBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView minAmountText;

  @NonNull
  public final TextView currentAmountText;

  /**
   * Held as ProgressBar so its progress can be set directly. bind() rejects a view of another
   * class under this ID with ClassCastException.
   */
  @NonNull
  public final ProgressBar amountProgress;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button confirmButton;

  private MinAmountDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView minAmountText, @NonNull TextView currentAmountText, @NonNull ProgressBar amountProgress, @NonNull TextView description, @NonNull Button confirmButton) {
    this.rootView = rootView;
    this.minAmountText = minAmountText;
    this.currentAmountText = currentAmountText;
    this.amountProgress = amountProgress;
    this.description = description;
    this.confirmButton = confirmButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MinAmountDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MinAmountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. With attachToParent true, addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.min_amount_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MinAmountDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.minAmountText;
      TextView minAmountText = rootView.findViewById(id);
      if (minAmountText == null) {
        break missingId;
      }

      id = R.id.currentAmountText;
      TextView currentAmountText = rootView.findViewById(id);
      if (currentAmountText == null) {
        break missingId;
      }

      id = R.id.amountProgress;
      ProgressBar amountProgress = rootView.findViewById(id);
      if (amountProgress == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      // All five children exist here; the root must be a LinearLayout for the cast to succeed.
      return new MinAmountDialogBinding((LinearLayout) rootView, minAmountText, currentAmountText, amountProgress, description, confirmButton);
    }
    // Example: if confirmButton is absent, the four earlier lookups succeed, id is
    // R.id.confirmButton, and the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
