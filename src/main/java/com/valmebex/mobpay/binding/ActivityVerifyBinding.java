/*
 * Holds typed references to activity_verify: a phone text, a code field, a verify button, a timer
 * text and a progress bar, all under a LinearLayout root. inflate creates the tree with no parent
 * and passes it to bind. bind resolves the five IDs in order and either constructs the binding or
 * throws a NullPointerException naming the first absent ID.
 */
package com.valmebex.mobpay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valmebex.mobpay.R;

/**
 * Views of the SMS code screen; it has no toolbar of its own.
 */
public final class ActivityVerifyBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView phoneText;

  /**
   * Declared as EditText, so a different widget under codeField fails with ClassCastException
   * during lookup rather than as missing.
   */
  @NonNull
  public final EditText codeField;

  @NonNull
  public final Button buttonVerify;

  /**
   * Like phoneText, a TextView. Each is bound by its own ID, so only the IDs decide which text
   * lands where.
   */
  @NonNull
  public final TextView timerText;

  @NonNull
  public final ProgressBar progressBar;

  private ActivityVerifyBinding(@NonNull LinearLayout rootView, @NonNull TextView phoneText, @NonNull EditText codeField, @NonNull Button buttonVerify, @NonNull TextView timerText, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.phoneText = phoneText;
    this.codeField = codeField;
    this.buttonVerify = buttonVerify;
    this.timerText = timerText;
    this.progressBar = progressBar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation with no attaching variant; the root's layout parameters come from
    // whatever container adds it later.
    return bind(inflater.inflate(R.layout.activity_verify, null, false));
  }

  @NonNull
  public static ActivityVerifyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.phoneText;
      TextView phoneText = rootView.findViewById(id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.codeField;
      EditText codeField = rootView.findViewById(id);
      if (codeField == null) {
        break missingId;
      }

      id = R.id.buttonVerify;
      Button buttonVerify = rootView.findViewById(id);
      if (buttonVerify == null) {
        break missingId;
      }

      id = R.id.timerText;
      TextView timerText = rootView.findViewById(id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // All five children were found; the root must be a LinearLayout for this cast to succeed.
      return new ActivityVerifyBinding((LinearLayout) rootView, phoneText, codeField, buttonVerify, timerText, progressBar);
    }
    // For example, if only timerText is absent, three lookups pass, id becomes R.id.timerText and
    // the message names package:id/timerText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
