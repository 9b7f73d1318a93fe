/*
 * Binds item_contact_social, a LinearLayout that holds an ImageView icon and a TextView title.
 * Only the three-argument inflate exists, so callers always supply the parent and the attach flag.
 * It inflates the row detached and passes the root to bind, which resolves both children or
 * throws.
 */
package com.valmebex.mobpay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmebex.mobpay.R;

/**
 * One social link of a contact.
 */
public final class ItemContactSocialBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  private ItemContactSocialBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.titleView = titleView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_contact_social, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so when binding throws, the row may already be attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ItemContactSocialBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iconView;
      // An iconView that is not an ImageView fails with ClassCastException at this assignment.
      ImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when both views are found. If iconView is absent, titleView is never searched
      // and the message names iconView.
      return new ItemContactSocialBinding((LinearLayout) rootView, iconView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
