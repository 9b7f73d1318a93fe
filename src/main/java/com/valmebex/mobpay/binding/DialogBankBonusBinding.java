/*
 * Ties a dialog_bank_bonus view tree to its message text, check box and action view. The only
 * inflate overload takes parent and attach flag explicitly and hands the new root to bind, which
 * resolves the three children in order and throws on the first absent one.
 */
package com.valmebex.mobpay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmebex.mobpay.R;

/**
 * View references for dialog_bank_bonus. All three children are required.
 */
public final class DialogBankBonusBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message;

  /**
   * Typed as CompoundButton, so a CheckBox, Switch or other checkable button under this ID binds.
   */
  @NonNull
  public final CompoundButton checkBox;

  @NonNull
  public final View actionButton;

  private DialogBankBonusBinding(@NonNull LinearLayout rootView, @NonNull TextView message,
      @NonNull CompoundButton checkBox, @NonNull View actionButton) {
    this.rootView = rootView;
    this.message = message;
    this.checkBox = checkBox;
    this.actionButton = actionButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a one-argument overload, callers pass null and false themselves when no parent is
   * wanted; true with a null parent fails in addView.
   */
  @NonNull
  public static DialogBankBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bank_bonus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBankBonusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CompoundButton checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.actionButton;
      View actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      return new DialogBankBonusBinding((LinearLayout) rootView, message, checkBox, actionButton);
    }
    // If checkBox is missing, id holds R.id.checkBox and the message ends in id/checkBox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
