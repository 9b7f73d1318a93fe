/*
 * Holds typed references to the app lock settings views, so callers can reach them without
 * repeated lookups. inflate builds the layout with no parent and passes the new tree to bind. bind
 * checks every required child, wraps them, and throws on the first one it cannot find. getRoot
 * hands the top view back to the caller; the public fields point into that same tree.
 */
package com.valmebex.mobpay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import com.valmebex.mobpay.R;

/**
 * Views of the app lock settings.
 */
public final class ActivityAppLockPreferencesBinding {

  /**
   * Private and reached only through getRoot; bind fills it with the argument it was given, cast
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding toolbarContainer;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout pinRow;

  @NonNull
  public final SwitchCompat pinSwitch;

  @NonNull
  public final TextView buttonChangePin;

  @NonNull
  public final TextView buttonBiometricUnlock;

  @NonNull
  public final SwitchCompat biometricUnlockSwitch;

  @NonNull
  public final View divider4;

  private ActivityAppLockPreferencesBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbarContainer, @NonNull TextView description, @NonNull LinearLayout pinRow, @NonNull SwitchCompat pinSwitch, @NonNull TextView buttonChangePin, @NonNull TextView buttonBiometricUnlock, @NonNull SwitchCompat biometricUnlockSwitch, @NonNull View divider4) {
    this.rootView = rootView;
    this.toolbarContainer = toolbarContainer;
    this.description = description;
    this.pinRow = pinRow;
    this.pinSwitch = pinSwitch;
    this.buttonChangePin = buttonChangePin;
    this.buttonBiometricUnlock = buttonBiometricUnlock;
    this.biometricUnlockSwitch = biometricUnlockSwitch;
    this.divider4 = divider4;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppLockPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, and the
    // tree comes back unattached.
    return bind(inflater.inflate(R.layout.activity_app_lock_preferences, null, false));
  }

  @NonNull
  public static ActivityAppLockPreferencesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.toolbarContainer;
      // findViewById searches rootView itself and all its descendants. A matching ID anywhere in
      // the tree counts, and with duplicate IDs the first one met in traversal wins.
      View toolbarContainerView = rootView.findViewById(id);
      if (toolbarContainerView == null) {
        break missingId;
      }
      // The included toolbar is wrapped by its own binding, whose bind may throw for children
      // missing inside the include.
      ToolbarBinding toolbarContainer = ToolbarBinding.bind(toolbarContainerView);

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.pinRow;
      LinearLayout pinRow = rootView.findViewById(id);
      if (pinRow == null) {
        break missingId;
      }

      id = R.id.pinSwitch;
      SwitchCompat pinSwitch = rootView.findViewById(id);
      if (pinSwitch == null) {
        break missingId;
      }

      id = R.id.buttonChangePin;
      TextView buttonChangePin = rootView.findViewById(id);
      if (buttonChangePin == null) {
        break missingId;
      }

      id = R.id.buttonBiometricUnlock;
      TextView buttonBiometricUnlock = rootView.findViewById(id);
      if (buttonBiometricUnlock == null) {
        break missingId;
      }

      id = R.id.biometricUnlockSwitch;
      SwitchCompat biometricUnlockSwitch = rootView.findViewById(id);
      if (biometricUnlockSwitch == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = rootView.findViewById(id);
      if (divider4 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout; the null
      // checks above do not cover that.
      return new ActivityAppLockPreferencesBinding((LinearLayout) rootView, toolbarContainer, description, pinRow, pinSwitch, buttonChangePin, buttonBiometricUnlock, biometricUnlockSwitch, divider4);
    }
    // id still holds the last ID tried, the one that came back null. getResourceName turns it into
    // package:type/entry text, e.g. a name ending in id/pinSwitch for the switch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
