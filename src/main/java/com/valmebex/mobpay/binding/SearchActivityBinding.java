/*
 * Binds the search screen's views: a toolbar, a progress bar, a no-result text and a list. Both
 * inflate overloads end in bind, which looks up each child by ID and wraps the toolbar in a
 * ToolbarBinding before calling the private constructor. The first missing child is reported with
 * a NullPointerException naming its ID.
 */
package com.valmebex.mobpay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.valmebex.mobpay.R;

/**
 * View references for search_activity (also the favourites screen).
 */
public final class SearchActivityBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * A ToolbarBinding, not a view; ToolbarBinding.bind casts the view with the appBar ID to
   * Toolbar.
   */
  @NonNull
  public final ToolbarBinding appBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView noResultView;

  @NonNull
  public final RecyclerView recyclerView;

  private SearchActivityBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding appBar, @NonNull ProgressBar progressBar, @NonNull TextView noResultView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.progressBar = progressBar;
    this.noResultView = noResultView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so the parent only informs inflation; attaching happens through
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.search_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.appBar;
      View appBarView = rootView.findViewById(id);
      if (appBarView == null) {
        break missingId;
      }
      // Throws ClassCastException rather than NullPointerException if the appBar view is not a
      // Toolbar.
      ToolbarBinding appBar = ToolbarBinding.bind(appBarView);

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.noResultView;
      TextView noResultView = rootView.findViewById(id);
      if (noResultView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new SearchActivityBinding((LinearLayout) rootView, appBar, progressBar, noResultView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
