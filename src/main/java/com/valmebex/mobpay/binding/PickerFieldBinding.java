/*
 * Binds the five child views of a picker form field onto an existing root. There is no inflate
 * here, so the caller must inflate the layout first and pass a LinearLayout root that contains all
 * five IDs; otherwise bind throws.
 */
package com.valmebex.mobpay.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valmebex.mobpay.R;

/**
 * Binding for form_field_picker; FormPickerView inflates the layout itself, so it has only bind().
 */
public final class PickerFieldBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView valueView;

  /**
   * Typed as plain View, so any widget can carry R.id.buttonClear, and callers get only View
   * methods such as click listeners and visibility.
   */
  @NonNull
  public final View buttonClear;

  @NonNull
  public final TextView noteTextView;

  @NonNull
  public final TextView errorView;

  private PickerFieldBinding(@NonNull LinearLayout rootView, @NonNull TextView labelView,
      @NonNull TextView valueView, @NonNull View buttonClear, @NonNull TextView noteTextView,
      @NonNull TextView errorView) {
    this.rootView = rootView;
    this.labelView = labelView;
    this.valueView = valueView;
    this.buttonClear = buttonClear;
    this.noteTextView = noteTextView;
    this.errorView = errorView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerFieldBinding bind(@NonNull View rootView) {
    // Lookups run label, value, clear button, note, then error. For a root missing both
    // noteTextView and errorView, the exception names noteTextView.
    int id;
    missingId: {
      id = R.id.labelView;
      TextView labelView = rootView.findViewById(id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.valueView;
      TextView valueView = rootView.findViewById(id);
      if (valueView == null) {
        break missingId;
      }

      id = R.id.buttonClear;
      View buttonClear = rootView.findViewById(id);
      if (buttonClear == null) {
        break missingId;
      }

      id = R.id.noteTextView;
      TextView noteTextView = rootView.findViewById(id);
      if (noteTextView == null) {
        break missingId;
      }

      id = R.id.errorView;
      TextView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      // Cast to LinearLayout: a root of another type passes all five lookups but fails here with
      // ClassCastException.
      return new PickerFieldBinding((LinearLayout) rootView, labelView, valueView, buttonClear,
          noteTextView, errorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
