/*
 * Gathers the dial pad screen's views, including the number field and the included keypad, under a
 * LinearLayout root. The inflate overloads create the layout, attach it if asked, and pass it to
 * bind. bind checks the eight children one after another and either returns a complete binding or
 * throws naming the first missing ID.
 */
package com.valmebex.mobpay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmebex.mobpay.R;

/**
 * View references for activity_dial_pad: the country, the number, the keypad and the call button.
 */
public final class ActivityDialPadBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class can carry this ID; only click handling and common View
   * methods are available without a cast.
   */
  @NonNull
  public final View countryButton;

  @NonNull
  public final ImageView countryFlag;

  @NonNull
  public final EditText inputView;

  @NonNull
  public final View deleteButton;

  @NonNull
  public final KeypadBinding keypad;

  @NonNull
  public final View callButton;

  @NonNull
  public final TextView rates;

  @NonNull
  public final TextView recharge;

  private ActivityDialPadBinding(@NonNull LinearLayout rootView, @NonNull View countryButton,
      @NonNull ImageView countryFlag, @NonNull EditText inputView, @NonNull View deleteButton,
      @NonNull KeypadBinding keypad, @NonNull View callButton, @NonNull TextView rates,
      @NonNull TextView recharge) {
    this.rootView = rootView;
    this.countryButton = countryButton;
    this.countryFlag = countryFlag;
    this.inputView = inputView;
    this.deleteButton = deleteButton;
    this.keypad = keypad;
    this.callButton = callButton;
    this.rates = rates;
    this.recharge = recharge;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDialPadBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root gets no layout params from a
    // parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDialPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the addView below does the attaching, so the
    // tree is fully built before it joins the parent.
    View root = inflater.inflate(R.layout.activity_dial_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDialPadBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each missing view exit straight to the error code with id still
    // naming it; only a full pass reaches the return.
    missingId: {
      id = R.id.countryButton;
      View countryButton = rootView.findViewById(id);
      if (countryButton == null) {
        break missingId;
      }

      id = R.id.countryFlag;
      ImageView countryFlag = rootView.findViewById(id);
      if (countryFlag == null) {
        break missingId;
      }

      id = R.id.inputView;
      EditText inputView = rootView.findViewById(id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      View deleteButton = rootView.findViewById(id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.keypad;
      View keypadView = rootView.findViewById(id);
      if (keypadView == null) {
        break missingId;
      }
      // The keypad is an include with its own binding; KeypadBinding.bind may throw for its own
      // children before callButton is checked.
      KeypadBinding keypad = KeypadBinding.bind(keypadView);

      id = R.id.callButton;
      View callButton = rootView.findViewById(id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.rates;
      TextView rates = rootView.findViewById(id);
      if (rates == null) {
        break missingId;
      }

      id = R.id.recharge;
      TextView recharge = rootView.findViewById(id);
      if (recharge == null) {
        break missingId;
      }

      return new ActivityDialPadBinding((LinearLayout) rootView, countryButton, countryFlag,
          inputView, deleteButton, keypad, callButton, rates, recharge);
    }
    // getResourceName gives package:type/entry form, e.g. text ending in id/recharge if that last
    // view is the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
