/*
 * Holds the balance text, the bonus text and the bonus action button of an included layout whose
 * root is a LinearLayout. It has no inflate method; its only entry point is bind, which takes the
 * include's root view. bind resolves the three IDs inside that view and returns a binding or
 * throws. ActivityProfileBinding calls it with the view it finds under balanceBonusLayout.
 */
package com.valmebex.mobpay.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valmebex.mobpay.R;

/**
 * Balance and bonus row of the profile screen, bound from its include.
 */
public final class BalanceBonusLayoutBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView balanceTextView;

  @NonNull
  public final TextView bonusTextView;

  /**
   * Declared as Button, so the action view must be a Button or subclass.
   */
  @NonNull
  public final Button bonusActionView;

  private BalanceBonusLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView balanceTextView, @NonNull TextView bonusTextView, @NonNull Button bonusActionView) {
    this.rootView = rootView;
    this.balanceTextView = balanceTextView;
    this.bonusTextView = bonusTextView;
    this.bonusActionView = bonusActionView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the include's root, not the whole screen, since lookups search only its
   * subtree and the cast below requires a LinearLayout.
   */
  @NonNull
  public static BalanceBonusLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.balanceTextView;
      TextView balanceTextView = rootView.findViewById(id);
      if (balanceTextView == null) {
        break missingId;
      }

      id = R.id.bonusTextView;
      TextView bonusTextView = rootView.findViewById(id);
      if (bonusTextView == null) {
        break missingId;
      }

      id = R.id.bonusActionView;
      Button bonusActionView = rootView.findViewById(id);
      if (bonusActionView == null) {
        break missingId;
      }

      return new BalanceBonusLayoutBinding((LinearLayout) rootView, balanceTextView, bonusTextView, bonusActionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if bonusTextView is absent, id is R.id.bonusTextView here, and the exception
    // propagates out of ActivityProfileBinding.bind unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
