/*
 * Binds a balance card that has already been inflated, resolving nine children into final fields:
 * two value texts, their labels and icons, an add-more text, a card and a guideline. The only way
 * to create an instance is bind, which takes a tree inflated elsewhere, such as the container that
 * CountriesBinding finds. Lookups run in declaration order and stop at the first absent ID, which
 * is reported in a NullPointerException. A complete tree therefore yields a holder whose fields
 * are all non-null.
 */
package com.valmebex.mobpay.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.valmebex.mobpay.R;

public final class BalanceCardBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView bonus;

  @NonNull
  public final TextView buttonAddMore;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final Guideline guideline;

  /**
   * Typed as plain View, so the layout can use any widget for these icons without changing this
   * field.
   */
  @NonNull
  public final View iconBalance;

  @NonNull
  public final View iconBonus;

  @NonNull
  public final TextView labelBalance;

  @NonNull
  public final TextView labelBonus;

  /**
   * Arguments are positional and several share the TextView type, so swapping two of them still
   * compiles but points fields at the wrong widgets.
   */
  private BalanceCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView balance,
      @NonNull TextView bonus, @NonNull TextView buttonAddMore, @NonNull CardView cardView,
      @NonNull Guideline guideline, @NonNull View iconBalance, @NonNull View iconBonus,
      @NonNull TextView labelBalance, @NonNull TextView labelBonus) {
    this.rootView = rootView;
    this.balance = balance;
    this.bonus = bonus;
    this.buttonAddMore = buttonAddMore;
    this.cardView = cardView;
    this.guideline = guideline;
    this.iconBalance = iconBalance;
    this.iconBonus = iconBonus;
    this.labelBalance = labelBalance;
    this.labelBonus = labelBonus;
  }

  @NonNull
  public static BalanceCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.balance;
      // findViewById also checks the root itself, so an ID placed on the root view would satisfy
      // this lookup.
      TextView balance = rootView.findViewById(id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.bonus;
      TextView bonus = rootView.findViewById(id);
      if (bonus == null) {
        break missingId;
      }

      id = R.id.buttonAddMore;
      TextView buttonAddMore = rootView.findViewById(id);
      if (buttonAddMore == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      // These IDs are snake_case while the earlier ones are camelCase.
      id = R.id.icon_balance;
      View iconBalance = rootView.findViewById(id);
      if (iconBalance == null) {
        break missingId;
      }

      id = R.id.icon_bonus;
      View iconBonus = rootView.findViewById(id);
      if (iconBonus == null) {
        break missingId;
      }

      id = R.id.label_balance;
      TextView labelBalance = rootView.findViewById(id);
      if (labelBalance == null) {
        break missingId;
      }

      id = R.id.label_bonus;
      TextView labelBonus = rootView.findViewById(id);
      if (labelBonus == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new BalanceCardBinding((ConstraintLayout) rootView, balance, bonus,
          buttonAddMore, cardView, guideline, iconBalance, iconBonus, labelBalance, labelBonus);
    }
    // id keeps the value from the last assignment before the break. For example, if label_balance
    // is absent, the message ends with "id/label_balance".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
