/*
 * Binds a layout of a toolbar include, a FrameLayout for views added at run time, and a progress
 * indicator under a LinearLayout root. Both inflate forms lead to bind, which finds each child by
 * ID and throws a NullPointerException naming the first one not found.
 */
package com.valmebex.mobpay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmebex.mobpay.R;

/**
 * View references for activity_hanpass; the WebView is added into webContainer.
 */
public final class ActivityHanpassBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding toolbarContainer;

  @NonNull
  public final FrameLayout webContainer;

  /**
   * Held as plain View, so any progress widget class can sit under this ID; showing or hiding it
   * needs only View methods.
   */
  @NonNull
  public final View progressBar;

  private ActivityHanpassBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding toolbarContainer, @NonNull FrameLayout webContainer,
      @NonNull View progressBar) {
    this.rootView = rootView;
    this.toolbarContainer = toolbarContainer;
    this.webContainer = webContainer;
    this.progressBar = progressBar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHanpassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHanpassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent so the root gets layout params suited to it, but it is always left
    // detached here; attaching happens below.
    View root = inflater.inflate(R.layout.activity_hanpass, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; root becomes its last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHanpassBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block with id set to the failing lookup; a full pass returns from inside
    // it.
    missingId: {
      id = R.id.toolbarContainer;
      View toolbarContainerView = rootView.findViewById(id);
      if (toolbarContainerView == null) {
        break missingId;
      }
      ToolbarBinding toolbarContainer = ToolbarBinding.bind(toolbarContainerView);

      id = R.id.webContainer;
      FrameLayout webContainer = rootView.findViewById(id);
      if (webContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      View progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      return new ActivityHanpassBinding((LinearLayout) rootView, toolbarContainer, webContainer,
          progressBar);
    }
    // Converts that id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
