/*
 * Wraps the dialog_country_list view so callers reach its ListView without a lookup. Inflation
 * hands the new root to bind, which throws when the list is absent and otherwise returns an
 * instance holding the list and the LinearLayout root.
 */
package com.valmebex.mobpay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmebex.mobpay.R;

/**
 * View references for dialog_country_list, the dial pad's country picker.
 */
public final class DialogCountryListBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView countryListView;

  private DialogCountryListBinding(@NonNull LinearLayout rootView,
      @NonNull ListView countryListView) {
    this.rootView = rootView;
    this.countryListView = countryListView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCountryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCountryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this layout's root; parent, if attachToParent is
    // true, receives it afterwards and must not be null.
    View root = inflater.inflate(R.layout.dialog_country_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCountryListBinding bind(@NonNull View rootView) {
    // Holds R.id.countryListView, the only ID looked up, so a missing list yields a message ending
    // in id/countryListView.
    int id;
    missingId: {
      id = R.id.countryListView;
      ListView countryListView = rootView.findViewById(id);
      if (countryListView == null) {
        break missingId;
      }

      return new DialogCountryListBinding((LinearLayout) rootView, countryListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
