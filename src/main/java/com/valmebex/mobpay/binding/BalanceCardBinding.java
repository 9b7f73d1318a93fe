package com.valmebex.mobpay.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.valmebex.mobpay.R;

/**
 * Binding for the balance card. It has only bind(), because it is built from a view that an
 * enclosing layout already inflated.
 */
public final class BalanceCardBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView balanceView;

  @NonNull
  public final TextView bonusView;

  @NonNull
  public final TextView addMoreButton;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final Guideline guideline;

  /**
   * The two icons are held as plain View, so any view type in the layout satisfies the lookup.
   */
  @NonNull
  public final View balanceIcon;

  @NonNull
  public final View bonusIcon;

  @NonNull
  public final TextView balanceLabel;

  @NonNull
  public final TextView bonusLabel;

  private BalanceCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView balanceView,
      @NonNull TextView bonusView, @NonNull TextView addMoreButton, @NonNull CardView cardView,
      @NonNull Guideline guideline, @NonNull View balanceIcon, @NonNull View bonusIcon,
      @NonNull TextView balanceLabel, @NonNull TextView bonusLabel) {
    this.rootView = rootView;
    this.balanceView = balanceView;
    this.bonusView = bonusView;
    this.addMoreButton = addMoreButton;
    this.cardView = cardView;
    this.guideline = guideline;
    this.balanceIcon = balanceIcon;
    this.bonusIcon = bonusIcon;
    this.balanceLabel = balanceLabel;
    this.bonusLabel = bonusLabel;
  }

  @NonNull
  public static BalanceCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.balance;
      TextView balanceView = rootView.findViewById(id);
      if (balanceView == null) {
        break missingId;
      }

      id = R.id.bonus;
      TextView bonusView = rootView.findViewById(id);
      if (bonusView == null) {
        break missingId;
      }

      id = R.id.buttonAddMore;
      TextView addMoreButton = rootView.findViewById(id);
      if (addMoreButton == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      // A Guideline is required as a named child. Removing it from the layout makes bind() throw
      // even though it draws nothing.
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      // These IDs are snake_case while the earlier ones are camelCase. The fields use different
      // names from the IDs.
      id = R.id.icon_balance;
      View balanceIcon = rootView.findViewById(id);
      if (balanceIcon == null) {
        break missingId;
      }

      id = R.id.icon_bonus;
      View bonusIcon = rootView.findViewById(id);
      if (bonusIcon == null) {
        break missingId;
      }

      id = R.id.label_balance;
      TextView balanceLabel = rootView.findViewById(id);
      if (balanceLabel == null) {
        break missingId;
      }

      id = R.id.label_bonus;
      TextView bonusLabel = rootView.findViewById(id);
      if (bonusLabel == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeed. A root that is not a ConstraintLayout still
      // throws ClassCastException here.
      return new BalanceCardBinding((ConstraintLayout) rootView, balanceView, bonusView,
          addMoreButton, cardView, guideline, balanceIcon, bonusIcon, balanceLabel, bonusLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
