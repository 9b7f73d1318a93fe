/*
 * Binds an already inflated form_field_text layout, whose root must be a LinearLayout, to eight
 * required child views. bind looks them up by ID in a fixed order and returns the holder only when
 * all of them are present. Otherwise the first missing ID is named in a NullPointerException. The
 * holder stores nothing but view references, so binding the same root twice gives two holders that
 * point at the same views.
 */
package com.valmebex.mobpay.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valmebex.mobpay.R;

/**
 * Binding for form_field_text; the field views inflate the layout themselves, so it has only bind().
 */
public final class FormFieldBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final Spinner prefixSpinner;

  @NonNull
  public final EditText textInput;

  @NonNull
  public final View contactsIcon;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView noteTextView;

  @NonNull
  public final TextView errorView;

  private FormFieldBinding(@NonNull LinearLayout rootView, @NonNull TextView labelView,
      @NonNull TextView titleView, @NonNull Spinner prefixSpinner, @NonNull EditText textInput,
      @NonNull View contactsIcon, @NonNull TextView textView, @NonNull TextView noteTextView,
      @NonNull TextView errorView) {
    this.rootView = rootView;
    this.labelView = labelView;
    this.titleView = titleView;
    this.prefixSpinner = prefixSpinner;
    this.textInput = textInput;
    this.contactsIcon = contactsIcon;
    this.textView = textView;
    this.noteTextView = noteTextView;
    this.errorView = errorView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The LinearLayout cast happens only after every lookup succeeds, so a root of another type
   * fails with ClassCastException rather than with the missing-ID message.
   */
  @NonNull
  public static FormFieldBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first. When a lookup returns null, the break skips the remaining lookups
    // and the constructor and lands on the throw with that id. For example, if textInput is
    // absent, id equals R.id.textInput and the message ends in id/textInput.
    missingId: {
      id = R.id.labelView;
      TextView labelView = rootView.findViewById(id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.prefixSpinner;
      Spinner prefixSpinner = rootView.findViewById(id);
      if (prefixSpinner == null) {
        break missingId;
      }

      id = R.id.textInput;
      EditText textInput = rootView.findViewById(id);
      if (textInput == null) {
        break missingId;
      }

      // contactsIcon is held as a plain View, so a view of any type with this ID satisfies the
      // lookup.
      id = R.id.contactsIcon;
      View contactsIcon = rootView.findViewById(id);
      if (contactsIcon == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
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

      return new FormFieldBinding((LinearLayout) rootView, labelView, titleView, prefixSpinner,
          textInput, contactsIcon, textView, noteTextView, errorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
