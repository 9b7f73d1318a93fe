/*
 * Binds one row of the item_profile_field layout: a value TextView, an icon ImageView and a label
 * TextView under a ConstraintLayout root. inflate inflates the row against a parent for layout
 * params and attaches it only when asked. It then passes the root to bind, which fails with
 * NullPointerException naming the first missing ID.
 */
package com.valmebex.mobpay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmebex.mobpay.R;

public final class ItemProfileFieldBinding {
  public final TextView fieldValueView;

  public final ImageView iconView;

  public final TextView labelView;

  private final ConstraintLayout rootView;

  private ItemProfileFieldBinding(ConstraintLayout rootView, TextView fieldValueView, ImageView iconView, TextView labelView) {
    this.rootView = rootView;
    this.fieldValueView = fieldValueView;
    this.iconView = iconView;
    this.labelView = labelView;
  }

  /**
   * The value, icon and label are checked in that order; the exception names the first missing ID,
   * held in id.
   */
  public static ItemProfileFieldBinding bind(View root) {
    int id = R.id.fieldValueView;
    TextView fieldValueView = root.findViewById(R.id.fieldValueView);
    if (fieldValueView != null) {
      id = R.id.iconView;
      ImageView iconView = root.findViewById(R.id.iconView);
      if (iconView != null) {
        id = R.id.labelView;
        TextView labelView = root.findViewById(R.id.labelView);
        if (labelView != null)
          return new ItemProfileFieldBinding((ConstraintLayout)root, fieldValueView, iconView, labelView); 
      } 
    } 
    // Reached only when a lookup returned null; id then names that lookup's view.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * This is the only inflate overload, so callers always pass a parent argument; it may be null
   * unless attachToParent is true.
   */
  public static ItemProfileFieldBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.item_profile_field, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}
