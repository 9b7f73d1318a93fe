package com.valmebex.mobpay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmebex.mobpay.R;

/**
 * Binding for a single profile row; only the three-argument inflate exists, so a parent argument
 * is always passed, possibly null.
 */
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
   * held in i.
   */
  public static ItemProfileFieldBinding bind(View root) {
    int i = R.id.fieldValueView;
    TextView fieldValueView = (TextView)root.findViewById(R.id.fieldValueView);
    if (fieldValueView != null) {
      i = R.id.iconView;
      ImageView imageView = (ImageView)root.findViewById(R.id.iconView);
      if (imageView != null) {
        i = R.id.labelView;
        TextView labelView = (TextView)root.findViewById(R.id.labelView);
        if (labelView != null)
          return new ItemProfileFieldBinding((ConstraintLayout)root, fieldValueView, imageView, labelView); 
      } 
    } 
    String str = root.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(str));
  }

  /**
   * Passing true with a null parent throws NullPointerException at addView.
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
