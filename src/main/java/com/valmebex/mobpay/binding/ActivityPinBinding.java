/*
 * Holds the prompt text, the PIN input and the submit button of the activity_pin layout under a
 * LinearLayout root. The single inflate method builds the tree with no parent and passes it to
 * bind. bind resolves the three IDs and returns a binding or throws. The binding holds no state
 * beyond these references.
 */
package com.valmebex.mobpay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valmebex.mobpay.R;

/**
 * Views of the two PIN screens: setting or changing the PIN, and unlocking.
 */
public final class ActivityPinBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView promptView;

  /**
   * Declared as EditText, so a different view type under pinInput fails with ClassCastException at
   * lookup instead of being reported as missing.
   */
  @NonNull
  public final EditText pinInput;

  @NonNull
  public final Button buttonSubmit;

  private ActivityPinBinding(@NonNull LinearLayout rootView, @NonNull TextView promptView, @NonNull EditText pinInput, @NonNull Button buttonSubmit) {
    this.rootView = rootView;
    this.promptView = promptView;
    this.pinInput = pinInput;
    this.buttonSubmit = buttonSubmit;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPinBinding inflate(@NonNull LayoutInflater inflater) {
    // Only a parentless inflate exists here; there is no overload that attaches the root to a
    // container.
    return bind(inflater.inflate(R.layout.activity_pin, null, false));
  }

  @NonNull
  public static ActivityPinBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.promptView;
      TextView promptView = rootView.findViewById(id);
      if (promptView == null) {
        break missingId;
      }

      id = R.id.pinInput;
      EditText pinInput = rootView.findViewById(id);
      if (pinInput == null) {
        break missingId;
      }

      id = R.id.buttonSubmit;
      Button buttonSubmit = rootView.findViewById(id);
      if (buttonSubmit == null) {
        break missingId;
      }

      // All three children were found. The root cast is the last check, so a root that is not a
      // LinearLayout passes every lookup and fails only here.
      return new ActivityPinBinding((LinearLayout) rootView, promptView, pinInput, buttonSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
