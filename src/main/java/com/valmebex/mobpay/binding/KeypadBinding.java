/*
 * Holds references to the twelve buttons of the dial pad: ten digit keys plus a contact key and a
 * history key. inflate() builds layout_keypad and calls bind(), which looks each button up by ID
 * in a fixed order and stops at the first absent one. A returned binding therefore has every key,
 * and callers reach them through the public fields while getRoot() gives the LinearLayout to show.
 */
package com.valmebex.mobpay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmebex.mobpay.R;

/**
 * View references for layout_keypad, the digit keys of the dial pad.
 */
public final class KeypadBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonKey1;

  @NonNull
  public final Button buttonKey2;

  @NonNull
  public final Button buttonKey3;

  @NonNull
  public final Button buttonKey4;

  @NonNull
  public final Button buttonKey5;

  @NonNull
  public final Button buttonKey6;

  @NonNull
  public final Button buttonKey7;

  @NonNull
  public final Button buttonKey8;

  @NonNull
  public final Button buttonKey9;

  @NonNull
  public final Button buttonKeyContact;

  @NonNull
  public final Button buttonKey0;

  @NonNull
  public final Button buttonKeyHistory;

  /**
   * Private, so only bind() calls it. Parameters follow the field order, with buttonKeyContact
   * between buttonKey9 and buttonKey0, and bind() passes them in that same order.
   */
  private KeypadBinding(@NonNull LinearLayout rootView, @NonNull Button buttonKey1,
      @NonNull Button buttonKey2, @NonNull Button buttonKey3, @NonNull Button buttonKey4,
      @NonNull Button buttonKey5, @NonNull Button buttonKey6, @NonNull Button buttonKey7,
      @NonNull Button buttonKey8, @NonNull Button buttonKey9, @NonNull Button buttonKeyContact,
      @NonNull Button buttonKey0, @NonNull Button buttonKeyHistory) {
    this.rootView = rootView;
    this.buttonKey1 = buttonKey1;
    this.buttonKey2 = buttonKey2;
    this.buttonKey3 = buttonKey3;
    this.buttonKey4 = buttonKey4;
    this.buttonKey5 = buttonKey5;
    this.buttonKey6 = buttonKey6;
    this.buttonKey7 = buttonKey7;
    this.buttonKey8 = buttonKey8;
    this.buttonKey9 = buttonKey9;
    this.buttonKeyContact = buttonKeyContact;
    this.buttonKey0 = buttonKey0;
    this.buttonKeyHistory = buttonKeyHistory;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeypadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeypadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater. Attaching happens through addView
    // when requested, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_keypad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeypadBinding bind(@NonNull View rootView) {
    int id;
    // Keys are checked in the order 1 to 9, contact, 0, history. The first null lookup breaks out
    // with id naming that key, and that order decides which key an error reports when several are
    // missing.
    missingId: {
      id = R.id.buttonKey1;
      // The generic findViewById result is assigned to Button, so a view with this ID of another
      // class throws ClassCastException here rather than the missing-ID error.
      Button buttonKey1 = rootView.findViewById(id);
      if (buttonKey1 == null) {
        break missingId;
      }

      id = R.id.buttonKey2;
      Button buttonKey2 = rootView.findViewById(id);
      if (buttonKey2 == null) {
        break missingId;
      }

      id = R.id.buttonKey3;
      Button buttonKey3 = rootView.findViewById(id);
      if (buttonKey3 == null) {
        break missingId;
      }

      id = R.id.buttonKey4;
      Button buttonKey4 = rootView.findViewById(id);
      if (buttonKey4 == null) {
        break missingId;
      }

      id = R.id.buttonKey5;
      Button buttonKey5 = rootView.findViewById(id);
      if (buttonKey5 == null) {
        break missingId;
      }

      id = R.id.buttonKey6;
      Button buttonKey6 = rootView.findViewById(id);
      if (buttonKey6 == null) {
        break missingId;
      }

      id = R.id.buttonKey7;
      Button buttonKey7 = rootView.findViewById(id);
      if (buttonKey7 == null) {
        break missingId;
      }

      id = R.id.buttonKey8;
      Button buttonKey8 = rootView.findViewById(id);
      if (buttonKey8 == null) {
        break missingId;
      }

      id = R.id.buttonKey9;
      Button buttonKey9 = rootView.findViewById(id);
      if (buttonKey9 == null) {
        break missingId;
      }

      id = R.id.buttonKeyContact;
      Button buttonKeyContact = rootView.findViewById(id);
      if (buttonKeyContact == null) {
        break missingId;
      }

      id = R.id.buttonKey0;
      Button buttonKey0 = rootView.findViewById(id);
      if (buttonKey0 == null) {
        break missingId;
      }

      id = R.id.buttonKeyHistory;
      Button buttonKeyHistory = rootView.findViewById(id);
      if (buttonKeyHistory == null) {
        break missingId;
      }

      // Reached only when all twelve keys were found. The root cast requires layout_keypad's top
      // view to be a LinearLayout.
      return new KeypadBinding((LinearLayout) rootView, buttonKey1, buttonKey2, buttonKey3,
          buttonKey4, buttonKey5, buttonKey6, buttonKey7, buttonKey8, buttonKey9, buttonKeyContact,
          buttonKey0, buttonKeyHistory);
    }
    // Example: if buttonKey0 is absent, ten lookups succeed through buttonKeyContact, id becomes
    // R.id.buttonKey0, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
