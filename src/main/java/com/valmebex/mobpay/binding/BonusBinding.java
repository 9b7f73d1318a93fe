/*
 * Exposes the currency switch, input container, amount label and bonus text of the form_bonus
 * layout as typed fields. Inflating and binding an existing root both go through bind, which
 * checks the four children in declaration order and throws on the first absent one, so a returned
 * instance always has all of them.
 */
package com.valmebex.mobpay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmebex.mobpay.R;
import com.github.angads25.toggle.widget.LabeledSwitch;

/**
 * View references for form_bonus: the amount inputs of a payment form and its bonus line.
 */
public final class BonusBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * A LabeledSwitch from the angads25 toggle library, not a framework switch; if the layout uses
   * another widget class for this ID, the assignment in bind throws ClassCastException instead of
   * reporting a missing view.
   */
  @NonNull
  public final LabeledSwitch currencySwitch;

  @NonNull
  public final LinearLayout inputContainer;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final TextView givenBonus;

  private BonusBinding(@NonNull LinearLayout rootView, @NonNull LabeledSwitch currencySwitch,
      @NonNull LinearLayout inputContainer, @NonNull TextView amountLabel,
      @NonNull TextView givenBonus) {
    this.rootView = rootView;
    this.currencySwitch = currencySwitch;
    this.inputContainer = inputContainer;
    this.amountLabel = amountLabel;
    this.givenBonus = givenBonus;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BonusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.form_bonus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BonusBinding bind(@NonNull View rootView) {
    int id;
    // Each break skips straight to the throw; for example, if amountLabel is absent, id holds
    // R.id.amountLabel, givenBonus is never looked up and the message ends in id/amountLabel.
    missingId: {
      id = R.id.currencySwitch;
      LabeledSwitch currencySwitch = rootView.findViewById(id);
      if (currencySwitch == null) {
        break missingId;
      }

      id = R.id.inputContainer;
      LinearLayout inputContainer = rootView.findViewById(id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.amountLabel;
      TextView amountLabel = rootView.findViewById(id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.givenBonus;
      TextView givenBonus = rootView.findViewById(id);
      if (givenBonus == null) {
        break missingId;
      }

      return new BonusBinding((LinearLayout) rootView, currencySwitch, inputContainer, amountLabel,
          givenBonus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
