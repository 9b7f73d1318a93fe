package com.valmebex.mobpay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmebex.mobpay.R;

/**
 * Holds the settings screen views; every listed child is required, so bind never returns a binding
 * with a null field.
 */
public final class SettingsBinding {
  public final TextView currentLanguageView;

  public final ConstraintLayout language;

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
   * Views are checked in a fixed order and i tracks the current ID, so the exception names the
   * first one missing. A root that is not a ConstraintLayout fails the cast.
   */
  public static SettingsBinding bind(View root) {
    int i = R.id.currentLanguageView;
    TextView currentLanguageView = (TextView)root.findViewById(R.id.currentLanguageView);
    if (currentLanguageView != null) {
      i = R.id.language;
      // language, myProfile and pinLock are cast to ConstraintLayout while their icons stay plain
      // Views; changing those layout types in XML breaks these casts.
      ConstraintLayout languageLayout = (ConstraintLayout)root.findViewById(R.id.language);
      if (languageLayout != null) {
        i = R.id.languageIcon;
        View languageIcon = root.findViewById(R.id.languageIcon);
        if (languageIcon != null) {
          i = R.id.languageLabel;
          TextView languageLabel = (TextView)root.findViewById(R.id.languageLabel);
          if (languageLabel != null) {
            i = R.id.myProfile;
            ConstraintLayout myProfileLayout = (ConstraintLayout)root.findViewById(R.id.myProfile);
            if (myProfileLayout != null) {
              i = R.id.pinLock;
              ConstraintLayout pinLockLayout = (ConstraintLayout)root.findViewById(R.id.pinLock);
              if (pinLockLayout != null) {
                i = R.id.pinLockIcon;
                View pinLockIcon = root.findViewById(R.id.pinLockIcon);
                if (pinLockIcon != null) {
                  i = R.id.profileIcon;
                  ImageView imageView = (ImageView)root.findViewById(R.id.profileIcon);
                  if (imageView != null) {
                    i = R.id.toolbarContainer;
                    View toolbarView = root.findViewById(R.id.toolbarContainer);
                    if (toolbarView != null) {
                      // The toolbar is bound before versionTextView is looked up, so toolbar
                      // binding runs even when versionTextView turns out to be missing.
                      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);
                      i = R.id.versionTextView;
                      TextView versionTextView = (TextView)root.findViewById(R.id.versionTextView);
                      if (versionTextView != null)
                        return new SettingsBinding((ConstraintLayout)root, currentLanguageView, languageLayout, languageIcon, languageLabel, myProfileLayout, pinLockLayout, pinLockIcon, imageView, toolbarBinding, versionTextView); 
                    } 
                  } 
                } 
              } 
            } 
          } 
        } 
      } 
    } 
    String str = root.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(str));
  }

  public static SettingsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with the parent for layout params only and attaches afterwards when asked; true with
   * a null parent throws NullPointerException.
   */
  public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}
