/*
 * Collects the login layout's phone field and its wrapping layout, two text views, the login
 * button and a progress bar. inflate makes the tree with no parent and hands it to bind, which
 * checks each child in order and throws naming the first ID absent. getRoot returns the top
 * LinearLayout.
 */
package com.valmebex.mobpay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.valmebex.mobpay.R;

/**
 * Views of the login screen.
 */
public final class ActivityLoginBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * The field and phoneInputLayout below are each looked up from the root separately, not one
   * through the other.
   */
  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final TextInputLayout phoneInputLayout;

  @NonNull
  public final TextView termsView;

  @NonNull
  public final TextView privacyView;

  @NonNull
  public final Button buttonLogin;

  @NonNull
  public final ProgressBar progressBar;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText phoneInput, @NonNull TextInputLayout phoneInputLayout, @NonNull TextView termsView, @NonNull TextView privacyView, @NonNull Button buttonLogin, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.phoneInput = phoneInput;
    this.phoneInputLayout = phoneInputLayout;
    this.termsView = termsView;
    this.privacyView = privacyView;
    this.buttonLogin = buttonLogin;
    this.progressBar = progressBar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied and the tree stays detached.
    return bind(inflater.inflate(R.layout.activity_login, null, false));
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.phoneInput;
      // findViewById searches rootView and all its descendants, so nesting depth does not matter.
      // A view of another class with this ID throws ClassCastException at this assignment.
      TextInputEditText phoneInput = rootView.findViewById(id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.phoneInputLayout;
      TextInputLayout phoneInputLayout = rootView.findViewById(id);
      if (phoneInputLayout == null) {
        break missingId;
      }

      id = R.id.termsView;
      TextView termsView = rootView.findViewById(id);
      if (termsView == null) {
        break missingId;
      }

      id = R.id.privacyView;
      TextView privacyView = rootView.findViewById(id);
      if (privacyView == null) {
        break missingId;
      }

      id = R.id.buttonLogin;
      Button buttonLogin = rootView.findViewById(id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // Every argument is non-null by now, matching the @NonNull fields; only the root cast can
      // still fail.
      return new ActivityLoginBinding((LinearLayout) rootView, phoneInput, phoneInputLayout, termsView, privacyView, buttonLogin, progressBar);
    }
    // id is the last lookup tried, the one that returned null; its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
