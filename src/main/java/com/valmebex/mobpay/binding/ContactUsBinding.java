/*
 * Binds the contact-us screen: an FAQ button, a RecyclerView and a nested toolbar binding under a
 * ConstraintLayout root. Both inflate overloads build the tree from the activity layout and end in
 * bind. bind looks up the three children in order, wraps the toolbar container with
 * ToolbarBinding.bind, and throws a NullPointerException naming the first missing ID.
 */
package com.valmebex.mobpay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valmebex.mobpay.R;

public final class ContactUsBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonFaq;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToolbarBinding toolbarContainer;

  private ContactUsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton buttonFaq,
      @NonNull RecyclerView recyclerView, @NonNull ToolbarBinding toolbarContainer) {
    this.rootView = rootView;
    this.buttonFaq = buttonFaq;
    this.recyclerView = recyclerView;
    this.toolbarContainer = toolbarContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent. The caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root for bind. When attachToParent is true the
    // root is added explicitly, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactUsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.buttonFaq;
      AppCompatButton buttonFaq = rootView.findViewById(id);
      if (buttonFaq == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      // Taken as a plain View because it is only passed on to ToolbarBinding.bind.
      View toolbarContainerView = rootView.findViewById(id);
      if (toolbarContainerView == null) {
        break missingId;
      }
      // Only reached when the container exists. Any exception from ToolbarBinding.bind propagates
      // directly from this call instead of using the missingId exit.
      ToolbarBinding toolbarContainer = ToolbarBinding.bind(toolbarContainerView);

      return new ContactUsBinding((ConstraintLayout) rootView, buttonFaq, recyclerView, toolbarContainer);
    }
    // For example, if recyclerView is absent, id still equals R.id.recyclerView and the message
    // names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
