/*
 * Wraps an already inflated country cell: bind() finds the logo image and the name text under the
 * given root and returns a binding that holds them, with the root cast to LinearLayout. If either
 * child is absent, it throws instead.
 */
package com.valmebex.mobpay.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valmebex.mobpay.R;

/**
 * Binding for a country cell of item_payment_country; built from a recycled cell, so it has only bind().
 */
public final class ItemPaymentCountryBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final TextView nameView;

  private ItemPaymentCountryBinding(@NonNull LinearLayout rootView, @NonNull ImageView logoView,
      @NonNull TextView nameView) {
    this.rootView = rootView;
    this.logoView = logoView;
    this.nameView = nameView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentCountryBinding bind(@NonNull View rootView) {
    int id;
    // Children are looked up in order inside the labelled block. The first null lookup breaks out
    // with id still holding that child's ID, and the code after the block turns it into a resource
    // name for the error.
    missingId: {
      id = R.id.logoView;
      ImageView logoView = rootView.findViewById(id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = rootView.findViewById(id);
      if (nameView == null) {
        break missingId;
      }

      return new ItemPaymentCountryBinding((LinearLayout) rootView, logoView, nameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
