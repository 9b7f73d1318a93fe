/*
 * Wraps an inflated bank_bonus_info tree with direct references to its icon, bonus text and radio
 * group. Both inflate overloads build the tree and pass its root to bind, which looks each child
 * up once and throws before any object exists if one is absent, so every field of a returned
 * instance is non-null.
 */
package com.valmebex.mobpay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmebex.mobpay.R;

/**
 * View references for bank_bonus_info.
 */
public final class BankBonusInfoBinding {

  /**
   * Same object bind received, cast to LinearLayout; getRoot hands it back for attaching to a
   * window or container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView presentIcon;

  @NonNull
  public final TextView bankBonus;

  @NonNull
  public final RadioGroup radioGroup;

  private BankBonusInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView presentIcon, @NonNull TextView bankBonus, @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.presentIcon = presentIcon;
    this.bankBonus = bankBonus;
    this.radioGroup = radioGroup;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankBonusInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankBonusInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply LayoutParams while the
    // inflater still returns the layout root, which bind needs; attaching is then done by hand,
    // and a null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.bank_bonus_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankBonusInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.presentIcon;
      ImageView presentIcon = rootView.findViewById(id);
      if (presentIcon == null) {
        break missingId;
      }

      id = R.id.bankBonus;
      TextView bankBonus = rootView.findViewById(id);
      if (bankBonus == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      return new BankBonusInfoBinding((LinearLayout) rootView, presentIcon, bankBonus, radioGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
