/*
 * Wraps the call history layout: a toolbar include and a RecyclerView under a LinearLayout root.
 * Both inflate overloads end in bind, which looks up each view and throws a NullPointerException
 * naming the first ID it cannot find.
 */
package com.valmebex.mobpay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.valmebex.mobpay.R;

/**
 * View references for activity_call_history.
 */
public final class ActivityCallHistoryBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityCallHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding toolbarLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout_ attributes become layout params that fit that
    // parent. Attaching is left to the addView below, so the inflater itself never attaches.
    View root = inflater.inflate(R.layout.activity_call_history, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; root is added as the parent's last
      // child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Any break jumps past the return to the error code, with id still set to the lookup that
    // failed.
    missingId: {
      id = R.id.toolbarLayout;
      View toolbarLayoutView = rootView.findViewById(id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbarLayoutView);

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityCallHistoryBinding((LinearLayout) rootView, toolbarLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
