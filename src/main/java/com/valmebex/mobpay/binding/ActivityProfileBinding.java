/*
 * Holds typed references to activity_profile under a LinearLayout root. These are an included
 * toolbar, a progress bar, a refresh button, a scrolling content area with photo, name and phone,
 * an included balance and bonus row, and a container for extra rows. inflate creates the tree
 * without a parent and hands it to bind. bind resolves nine IDs in order and hands both includes
 * to their own bindings. A missing view, including one inside the balance include, ends in a
 * NullPointerException naming that view's ID.
 */
package com.valmebex.mobpay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valmebex.mobpay.R;

/**
 * Views of the profile screen; detail rows are added to fieldsContainer at run time.
 */
public final class ActivityProfileBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding toolbarContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button buttonRefresh;

  /**
   * Must be a ScrollView or subclass. The photo, name and phone lookups run from the root, so bind
   * does not check that they sit inside this view.
   */
  @NonNull
  public final ScrollView contentView;

  @NonNull
  public final ImageView profileImageView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView phoneView;

  /**
   * A nested binding whose root is the view found under balanceBonusLayout; its three children are
   * searched for inside that view only.
   */
  @NonNull
  public final BalanceBonusLayoutBinding balanceBonusLayout;

  /**
   * Resolved from the screen root like the others, so it need not be inside contentView for bind
   * to succeed.
   */
  @NonNull
  public final LinearLayout fieldsContainer;

  private ActivityProfileBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbarContainer, @NonNull ProgressBar progressBar, @NonNull Button buttonRefresh, @NonNull ScrollView contentView, @NonNull ImageView profileImageView, @NonNull TextView nameView, @NonNull TextView phoneView, @NonNull BalanceBonusLayoutBinding balanceBonusLayout, @NonNull LinearLayout fieldsContainer) {
    this.rootView = rootView;
    this.toolbarContainer = toolbarContainer;
    this.progressBar = progressBar;
    this.buttonRefresh = buttonRefresh;
    this.contentView = contentView;
    this.profileImageView = profileImageView;
    this.nameView = nameView;
    this.phoneView = phoneView;
    this.balanceBonusLayout = balanceBonusLayout;
    this.fieldsContainer = fieldsContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // The only inflate variant; the tree is built parentless and never attached here.
    return bind(inflater.inflate(R.layout.activity_profile, null, false));
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.toolbarContainer;
      View toolbarContainerView = rootView.findViewById(id);
      if (toolbarContainerView == null) {
        break missingId;
      }
      // The toolbar include is bound as soon as its view is found, before progressBar is looked
      // up.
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

      id = R.id.contentView;
      ScrollView contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.profileImageView;
      ImageView profileImageView = rootView.findViewById(id);
      if (profileImageView == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = rootView.findViewById(id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.phoneView;
      TextView phoneView = rootView.findViewById(id);
      if (phoneView == null) {
        break missingId;
      }

      id = R.id.balanceBonusLayout;
      View balanceBonusLayoutView = rootView.findViewById(id);
      if (balanceBonusLayoutView == null) {
        break missingId;
      }
      // BalanceBonusLayoutBinding.bind casts this view to LinearLayout and throws its own
      // NullPointerException if the balance, bonus or action child is absent. Such a failure names
      // the inner ID, and fieldsContainer is never looked up.
      BalanceBonusLayoutBinding balanceBonusLayout = BalanceBonusLayoutBinding.bind(balanceBonusLayoutView);

      id = R.id.fieldsContainer;
      LinearLayout fieldsContainer = rootView.findViewById(id);
      if (fieldsContainer == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed, including both nested bindings.
      return new ActivityProfileBinding((LinearLayout) rootView, toolbarContainer, progressBar, buttonRefresh, contentView, profileImageView, nameView, phoneView, balanceBonusLayout, fieldsContainer);
    }
    // For example, with every view present except fieldsContainer, id is R.id.fieldsContainer and
    // the message names package:id/fieldsContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
