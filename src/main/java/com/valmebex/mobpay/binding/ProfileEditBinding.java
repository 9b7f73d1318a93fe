/*
 * Binds the profile edit layout's views to final fields so callers reach them without repeated
 * lookups. inflate builds the layout with no parent and hands the root to bind. bind finds each
 * child by ID, wraps the included toolbar in a ToolbarBinding, and passes every result to the
 * private constructor. The object holds only view references, and after construction every field
 * is set. A missing child stops binding with a NullPointerException that names its resource ID, so
 * no partly filled binding is ever returned.
 */
package com.valmebex.mobpay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valmebex.mobpay.R;

/**
 * Views of the profile edit screen; the form fields are added to fieldsContainer at run time.
 */
public final class ProfileEditBinding {

  /**
   * Kept private and exposed through getRoot; bind casts the root to LinearLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a ToolbarBinding rather than a view: the Toolbar found under the toolbarContainer ID is
   * wrapped by ToolbarBinding.bind.
   */
  @NonNull
  public final ToolbarBinding toolbarContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button buttonRefresh;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final FrameLayout profileImageContainer;

  @NonNull
  public final ImageView profileImageView;

  @NonNull
  public final FrameLayout bonusTipViewContainer;

  @NonNull
  public final TextView bonusTipView;

  @NonNull
  public final LinearLayout fieldsContainer;

  @NonNull
  public final Button buttonSave;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * nothing is checked again here.
   */
  private ProfileEditBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbarContainer, @NonNull ProgressBar progressBar, @NonNull Button buttonRefresh, @NonNull ScrollView scrollView, @NonNull LinearLayout contentView, @NonNull FrameLayout profileImageContainer, @NonNull ImageView profileImageView, @NonNull FrameLayout bonusTipViewContainer, @NonNull TextView bonusTipView, @NonNull LinearLayout fieldsContainer, @NonNull Button buttonSave) {
    this.rootView = rootView;
    this.toolbarContainer = toolbarContainer;
    this.progressBar = progressBar;
    this.buttonRefresh = buttonRefresh;
    this.scrollView = scrollView;
    this.contentView = contentView;
    this.profileImageContainer = profileImageContainer;
    this.profileImageView = profileImageView;
    this.bonusTipViewContainer = bonusTipViewContainer;
    this.bonusTipView = bonusTipView;
    this.fieldsContainer = fieldsContainer;
    this.buttonSave = buttonSave;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created with a null parent and not attached, so the caller must place getRoot()
    // in the window itself.
    return bind(inflater.inflate(R.layout.activity_profile_edit, null, false));
  }

  @NonNull
  public static ProfileEditBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, so control reaches
    // the error code with id still set to the failed lookup; if progressBar is absent, id is
    // R.id.progressBar and the message names it.
    missingId: {
      id = R.id.toolbarContainer;
      View toolbarContainerView = rootView.findViewById(id);
      if (toolbarContainerView == null) {
        break missingId;
      }
      // ToolbarBinding.bind casts the found view to Toolbar, so the view carrying this ID must be
      // a Toolbar or a ClassCastException is thrown instead.
      ToolbarBinding toolbarContainer = ToolbarBinding.bind(toolbarContainerView);

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.buttonRefresh;
      Button buttonRefresh = rootView.findViewById(id);
      if (buttonRefresh == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.contentView;
      LinearLayout contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.profileImageContainer;
      FrameLayout profileImageContainer = rootView.findViewById(id);
      if (profileImageContainer == null) {
        break missingId;
      }

      id = R.id.profileImageView;
      ImageView profileImageView = rootView.findViewById(id);
      if (profileImageView == null) {
        break missingId;
      }

      id = R.id.bonusTipViewContainer;
      FrameLayout bonusTipViewContainer = rootView.findViewById(id);
      if (bonusTipViewContainer == null) {
        break missingId;
      }

      id = R.id.bonusTipView;
      TextView bonusTipView = rootView.findViewById(id);
      if (bonusTipView == null) {
        break missingId;
      }

      id = R.id.fieldsContainer;
      LinearLayout fieldsContainer = rootView.findViewById(id);
      if (fieldsContainer == null) {
        break missingId;
      }

      id = R.id.buttonSave;
      Button buttonSave = rootView.findViewById(id);
      if (buttonSave == null) {
        break missingId;
      }

      // The cast means a root of another type fails with ClassCastException here, after all eleven
      // lookups have passed.
      return new ProfileEditBinding((LinearLayout) rootView, toolbarContainer, progressBar, buttonRefresh, scrollView, contentView, profileImageContainer, profileImageView, bonusTipViewContainer, bonusTipView, fieldsContainer, buttonSave);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
