/*
 * Binds one sub-category tab, a LinearLayout holding a name text. inflate builds the tab and can
 * add it to a parent, then hands it to bind. bind finds nameView by ID and throws a
 * NullPointerException naming that ID if it is absent.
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

/**
 * View references for sub_category_tab, one sub-category in a tab bar.
 */
public final class SubCategoryTabBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameView;

  private SubCategoryTabBinding(@NonNull LinearLayout rootView, @NonNull TextView nameView) {
    this.rootView = rootView;
    this.nameView = nameView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubCategoryTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the tab comes back unattached and the caller must add
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubCategoryTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation; addView below does it only when asked, and then parent
    // must not be null.
    View root = inflater.inflate(R.layout.sub_category_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubCategoryTabBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    // Only one child is checked, so reaching the error code always means nameView was not found.
    missingId: {
      id = R.id.nameView;
      TextView nameView = rootView.findViewById(id);
      if (nameView == null) {
        break missingId;
      }

      // The tab's root must be a LinearLayout or this cast throws ClassCastException.
      return new SubCategoryTabBinding((LinearLayout) rootView, nameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
