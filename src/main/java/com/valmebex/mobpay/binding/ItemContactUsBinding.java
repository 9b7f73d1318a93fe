/*
 * Binds item_contact_us, a LinearLayout that holds a title TextView, a phone TextView and a nested
 * RecyclerView. Only the three-argument inflate exists. It inflates the row detached, adds it to
 * parent when asked, and calls bind. bind resolves the three children in order or throws naming
 * the first missing ID.
 */
package com.valmebex.mobpay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.valmebex.mobpay.R;

/**
 * One contact with its grid of social links.
 */
public final class ItemContactUsBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView phoneView;

  /**
   * bind only finds this list and sets no adapter or layout manager on it, so whoever binds the
   * row must configure it.
   */
  @NonNull
  public final RecyclerView socialRecyclerView;

  private ItemContactUsBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView, @NonNull TextView phoneView, @NonNull RecyclerView socialRecyclerView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.phoneView = phoneView;
    this.socialRecyclerView = socialRecyclerView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactUsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.titleView;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.phoneView;
      TextView phoneView = rootView.findViewById(id);
      if (phoneView == null) {
        break missingId;
      }

      id = R.id.socialRecyclerView;
      RecyclerView socialRecyclerView = rootView.findViewById(id);
      if (socialRecyclerView == null) {
        break missingId;
      }

      // All three lookups passed, so every field is non-null; a root that is not a LinearLayout
      // fails at this cast.
      return new ItemContactUsBinding((LinearLayout) rootView, titleView, phoneView, socialRecyclerView);
    }
    // When phoneView is missing, id is R.id.phoneView here and socialRecyclerView has not been
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
