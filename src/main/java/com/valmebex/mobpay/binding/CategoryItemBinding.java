/*
 * Wraps one category row: a name label, an androidx GridLayout and an expand control with its
 * text. With no inflate method, the caller must supply an already inflated row view to bind, which
 * checks the four children in order and throws on the first one absent.
 */
package com.valmebex.mobpay.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.gridlayout.widget.GridLayout;

import com.valmebex.mobpay.R;

/**
 * Binding for a category row of item_payment_category; built from a recycled row, so it has only bind().
 */
public final class CategoryItemBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameText;

  /**
   * The androidx GridLayout, not android.widget.GridLayout; a framework GridLayout under this ID
   * makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final GridLayout gridLayout;

  /**
   * Plain View type, so any widget under this ID is accepted.
   */
  @NonNull
  public final View expandSwitch;

  @NonNull
  public final TextView expandText;

  private CategoryItemBinding(@NonNull LinearLayout rootView, @NonNull TextView nameText,
      @NonNull GridLayout gridLayout, @NonNull View expandSwitch, @NonNull TextView expandText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.gridLayout = gridLayout;
    this.expandSwitch = expandSwitch;
    this.expandText = expandText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nameText;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.gridLayout;
      GridLayout gridLayout = rootView.findViewById(id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.expandSwitch;
      View expandSwitch = rootView.findViewById(id);
      if (expandSwitch == null) {
        break missingId;
      }

      id = R.id.expandText;
      TextView expandText = rootView.findViewById(id);
      if (expandText == null) {
        break missingId;
      }

      return new CategoryItemBinding((LinearLayout) rootView, nameText, gridLayout, expandSwitch,
          expandText);
    }
    // For a row lacking gridLayout, the message names id/gridLayout and the two later lookups are
    // skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
