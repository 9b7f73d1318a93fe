/*
 * Gives typed access to the activity_settings layout: three ConstraintLayout containers (language,
 * myProfile, pinLock), three icon views, a language label, the current-language and version
 * TextViews, and a nested toolbar binding. inflate builds the layout and hands its root to bind.
 * bind walks ten IDs in a fixed order and constructs the instance only when all of them resolve.
 * Any miss ends in a NullPointerException carrying the resource name of the first absent ID. The
 * nested ToolbarBinding is created partway through, so its own lookups run before the last ID is
 * checked.
 */
package com.valmebex.mobpay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmebex.mobpay.R;

public final class SettingsBinding {
  public final TextView currentLanguageView;

  public final ConstraintLayout language;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  public final View languageIcon;

  public final TextView languageLabel;

  public final ConstraintLayout myProfile;

  public final ConstraintLayout pinLock;

  public final View pinLockIcon;

  public final ImageView profileIcon;

  private final ConstraintLayout rootView;

  public final ToolbarBinding toolbarContainer;

  public final TextView versionTextView;

  private SettingsBinding(ConstraintLayout rootView, TextView currentLanguageView, ConstraintLayout language, View languageIcon, TextView languageLabel, ConstraintLayout myProfile, ConstraintLayout pinLock, View pinLockIcon, ImageView profileIcon, ToolbarBinding toolbarContainer, TextView versionTextView) {
    this.rootView = rootView;
    this.currentLanguageView = currentLanguageView;
    this.language = language;
    this.languageIcon = languageIcon;
    this.languageLabel = languageLabel;
    this.myProfile = myProfile;
    this.pinLock = pinLock;
    this.pinLockIcon = pinLockIcon;
    this.profileIcon = profileIcon;
    this.toolbarContainer = toolbarContainer;
    this.versionTextView = versionTextView;
  }

  /**
   * Views are checked in a fixed order and id tracks the current ID, so the exception names the
   * first one missing. A root that is not a ConstraintLayout fails the cast.
   */
  public static SettingsBinding bind(View root) {
    int id = R.id.currentLanguageView;
    TextView currentLanguageView = root.findViewById(R.id.currentLanguageView);
    if (currentLanguageView != null) {
      id = R.id.language;
      ConstraintLayout language = root.findViewById(R.id.language);
      if (language != null) {
        id = R.id.languageIcon;
        View languageIcon = root.findViewById(R.id.languageIcon);
        if (languageIcon != null) {
          id = R.id.languageLabel;
          TextView languageLabel = root.findViewById(R.id.languageLabel);
          if (languageLabel != null) {
            id = R.id.myProfile;
            ConstraintLayout myProfile = root.findViewById(R.id.myProfile);
            if (myProfile != null) {
              id = R.id.pinLock;
              ConstraintLayout pinLock = root.findViewById(R.id.pinLock);
              if (pinLock != null) {
                id = R.id.pinLockIcon;
                View pinLockIcon = root.findViewById(R.id.pinLockIcon);
                if (pinLockIcon != null) {
                  id = R.id.profileIcon;
                  ImageView profileIcon = root.findViewById(R.id.profileIcon);
                  if (profileIcon != null) {
                    id = R.id.toolbarContainer;
                    View toolbarContainerView = root.findViewById(R.id.toolbarContainer);
                    if (toolbarContainerView != null) {
                      // Bound before versionTextView is looked up, so if ToolbarBinding.bind
                      // throws, that error surfaces even when versionTextView is also missing.
                      ToolbarBinding toolbarContainer = ToolbarBinding.bind(toolbarContainerView);
                      id = R.id.versionTextView;
                      TextView versionTextView = root.findViewById(R.id.versionTextView);
                      if (versionTextView != null)
                        return new SettingsBinding((ConstraintLayout)root, currentLanguageView, language, languageIcon, languageLabel, myProfile, pinLock, pinLockIcon, profileIcon, toolbarContainer, versionTextView); 
                    } 
                  } 
                } 
              } 
            } 
          } 
        } 
      } 
    } 
    // Example: with every view present except pinLock and versionTextView, the chain stops at
    // pinLock, so the message names pinLock only.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SettingsBinding inflate(LayoutInflater inflater) {
    // With no parent, layout_ attributes on the layout's root are not turned into layout params
    // until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the inflater returns the settings root itself, then attached by hand if
    // requested; parent must be non-null in that case.
    View view = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}
