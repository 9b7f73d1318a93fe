/*
 * Wraps the news list screen. inflate builds activity_news_list with no parent, and bind collects
 * the toolbar, the recycler, the error text and the progress bar, throwing if any is absent. The
 * toolbar is held as a nested ToolbarBinding rather than a bare view, so its own children come
 * with it. Only a parentless inflate is offered here.
 */
package com.valmebex.mobpay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valmebex.mobpay.R;

/**
 * Views of the news list.
 */
public final class NewsListBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding toolbarContainer;

  @NonNull
  public final RecyclerView newListRecyclerView;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final ProgressBar progressView;

  private NewsListBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbarContainer, @NonNull RecyclerView newListRecyclerView, @NonNull TextView errorView, @NonNull ProgressBar progressView) {
    this.rootView = rootView;
    this.toolbarContainer = toolbarContainer;
    this.newListRecyclerView = newListRecyclerView;
    this.errorView = errorView;
    this.progressView = progressView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params for the root, so the root's
    // layout_ attributes from the XML are dropped. The container that later adds the view assigns
    // its own defaults.
    return bind(inflater.inflate(R.layout.activity_news_list, null, false));
  }

  @NonNull
  public static NewsListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.toolbarContainer;
      View toolbarContainerView = rootView.findViewById(id);
      if (toolbarContainerView == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so a toolbar that fails to bind stops
      // the method here even if a later view is also absent.
      ToolbarBinding toolbarContainer = ToolbarBinding.bind(toolbarContainerView);

      id = R.id.newListRecyclerView;
      RecyclerView newListRecyclerView = rootView.findViewById(id);
      if (newListRecyclerView == null) {
        break missingId;
      }

      id = R.id.errorView;
      TextView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressBar progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      return new NewsListBinding((LinearLayout) rootView, toolbarContainer, newListRecyclerView, errorView, progressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
