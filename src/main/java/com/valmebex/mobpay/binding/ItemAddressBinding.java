/*
 * Binds an already inflated address-book row, whose root must be a LinearLayout, to four TextViews
 * and a defaultIndicator view. There is no inflate method, so callers inflate the row themselves
 * and pass its root to bind. bind either returns the holder with every reference set or throws.
 */
package com.valmebex.mobpay.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valmebex.mobpay.R;

/**
 * One row of the address book.
 */
public final class ItemAddressBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView address;

  /**
   * Typed as a plain View, so a view of any type with this ID satisfies the lookup, and callers
   * that need more than View methods must cast it.
   */
  @NonNull
  public final View defaultIndicator;

  private ItemAddressBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView name, @NonNull TextView phone, @NonNull TextView address, @NonNull View defaultIndicator) {
    this.rootView = rootView;
    this.title = title;
    this.name = name;
    this.phone = phone;
    this.address = address;
    this.defaultIndicator = defaultIndicator;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.address;
      TextView address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.defaultIndicator;
      View defaultIndicator = rootView.findViewById(id);
      if (defaultIndicator == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all five lookups succeed, so a wrong root type
      // throws ClassCastException, not the missing-ID exception.
      return new ItemAddressBinding((LinearLayout) rootView, title, name, phone, address, defaultIndicator);
    }
    // If phone is absent, id is R.id.phone and the message names it; address and defaultIndicator
    // are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
