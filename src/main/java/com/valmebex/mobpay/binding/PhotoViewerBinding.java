/*
 * Binds the photo viewer: a ViewPager2 for the photos and a RecyclerView for the thumbnails, under
 * a LinearLayout root. The inflate overloads delegate to bind, which returns only when both views
 * exist.
 */
package com.valmebex.mobpay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.valmebex.mobpay.R;

/**
 * View references for photo_viewer: the photos and their thumbnail strip.
 */
public final class PhotoViewerBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * The view under R.id.viewPager must be a ViewPager2, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final RecyclerView thumbnailsRecyclerView;

  private PhotoViewerBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 viewPager, @NonNull RecyclerView thumbnailsRecyclerView) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.thumbnailsRecyclerView = thumbnailsRecyclerView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes from the XML are not applied. The caller's
    // container supplies default params when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.photo_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoViewerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.thumbnailsRecyclerView;
      RecyclerView thumbnailsRecyclerView = rootView.findViewById(id);
      if (thumbnailsRecyclerView == null) {
        break missingId;
      }

      // Reached with both views non-null. A missing viewPager ends the block before the thumbnail
      // list is searched.
      return new PhotoViewerBinding((LinearLayout) rootView, viewPager, thumbnailsRecyclerView);
    }
    // The failing ID's name comes from the root's resources, for example ending in
    // :id/thumbnailsRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
