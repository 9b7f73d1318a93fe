/*
 * Holds typed references to the activity_payment_service layout, whose root is a FrameLayout. It
 * covers a logo, a provider name, a scrolling area with a container for service entries, a form
 * with a container for its fields, and a progress bar. inflate produces the tree and hands it to
 * bind. bind checks seven IDs one after another and builds the binding only if every lookup
 * succeeds. Unlike the other layouts here, the root is cast to FrameLayout rather than
 * LinearLayout.
 */
package com.valmebex.mobpay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmebex.mobpay.R;

/**
 * View references for activity_payment_service: the provider header, its services and the form.
 */
public final class ActivityPaymentServiceBinding {

  /**
   * Typed as FrameLayout to match the cast in bind and the return type of getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final TextView providerNameView;

  /**
   * Declared as a plain View, so any widget type under this ID is accepted; code that needs scroll
   * methods must cast it itself.
   */
  @NonNull
  public final View servicesScrollView;

  /**
   * Looked up from the root, not from servicesScrollView, so bind does not require this container
   * to sit inside the scroll view.
   */
  @NonNull
  public final LinearLayout servicesContainer;

  @NonNull
  public final LinearLayout formView;

  /**
   * Also resolved from the root, so bind does not check that it is nested inside formView.
   */
  @NonNull
  public final LinearLayout fieldsContainer;

  @NonNull
  public final ProgressBar progressBar;

  private ActivityPaymentServiceBinding(@NonNull FrameLayout rootView, @NonNull ImageView logoView,
      @NonNull TextView providerNameView, @NonNull View servicesScrollView,
      @NonNull LinearLayout servicesContainer, @NonNull LinearLayout formView,
      @NonNull LinearLayout fieldsContainer, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.logoView = logoView;
    this.providerNameView = providerNameView;
    this.servicesScrollView = servicesScrollView;
    this.servicesContainer = servicesContainer;
    this.formView = formView;
    this.fieldsContainer = fieldsContainer;
    this.progressBar = progressBar;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the layout root while still taking
    // LayoutParams from parent; attaching, if requested, happens separately.
    View root = inflater.inflate(R.layout.activity_payment_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentServiceBinding bind(@NonNull View rootView) {
    // Each step assigns id before its lookup, so after any break id names exactly the view that
    // came back null.
    int id;
    missingId: {
      id = R.id.logoView;
      ImageView logoView = rootView.findViewById(id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.providerNameView;
      TextView providerNameView = rootView.findViewById(id);
      if (providerNameView == null) {
        break missingId;
      }

      id = R.id.servicesScrollView;
      View servicesScrollView = rootView.findViewById(id);
      if (servicesScrollView == null) {
        break missingId;
      }

      id = R.id.servicesContainer;
      LinearLayout servicesContainer = rootView.findViewById(id);
      if (servicesContainer == null) {
        break missingId;
      }

      id = R.id.formView;
      LinearLayout formView = rootView.findViewById(id);
      if (formView == null) {
        break missingId;
      }

      id = R.id.fieldsContainer;
      LinearLayout fieldsContainer = rootView.findViewById(id);
      if (fieldsContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // A layout whose root is another type passes all seven lookups and then fails here with
      // ClassCastException.
      return new ActivityPaymentServiceBinding((FrameLayout) rootView, logoView, providerNameView,
          servicesScrollView, servicesContainer, formView, fieldsContainer, progressBar);
    }
    // For example, with six views present and progressBar absent, id is R.id.progressBar and the
    // message names package:id/progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
