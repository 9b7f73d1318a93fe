/*
 * Holds typed references to the children of the bank bonus percent dialog: the percent text, a
 * shaped bonus image, a close image and a label. Callers either inflate through one of the two
 * overloads, both of which end in bind, or pass an existing tree to bind. bind checks four IDs in
 * order and throws on the first absent one, so a returned instance has every field set. getRoot
 * returns the ConstraintLayout root.
 */
package com.valmebex.mobpay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmebex.mobpay.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class BankBonusPercentDialogBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bankBonusPercent;

  @NonNull
  public final ShapeableImageView bonusImage;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView labelBonus;

  private BankBonusPercentDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bankBonusPercent, @NonNull ShapeableImageView bonusImage,
      @NonNull ImageView closeBtn, @NonNull TextView labelBonus) {
    this.rootView = rootView;
    this.bankBonusPercent = bankBonusPercent;
    this.bonusImage = bonusImage;
    this.closeBtn = closeBtn;
    this.labelBonus = labelBonus;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflation: the root gets no parent layout params, and the caller must add it to a
   * container.
   */
  @NonNull
  public static BankBonusPercentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankBonusPercentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is done separately so that bind always
    // receives the layout's own root. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bank_bonus_percent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankBonusPercentDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.bankBonusPercent;
      TextView bankBonusPercent = rootView.findViewById(id);
      if (bankBonusPercent == null) {
        break missingId;
      }

      id = R.id.bonusImage;
      ShapeableImageView bonusImage = rootView.findViewById(id);
      if (bonusImage == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.labelBonus;
      TextView labelBonus = rootView.findViewById(id);
      if (labelBonus == null) {
        break missingId;
      }

      // The cast comes after the four lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view message.
      return new BankBonusPercentDialogBinding((ConstraintLayout) rootView, bankBonusPercent,
          bonusImage, closeBtn, labelBonus);
    }
    // For example, if closeBtn is absent, the break leaves id at R.id.closeBtn and the message
    // names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
