/*
 * Binds a searchable list whose root is a LinearLayout containing a ListView and a SearchView.
 * bind, the only way to create an instance, looks up the two children in order, throws a
 * NullPointerException naming the first missing ID, and otherwise returns the holder.
 */
package com.valmebex.mobpay.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;

import androidx.annotation.NonNull;

import com.valmebex.mobpay.R;

public final class SearchListBinding {

  /**
   * A LinearLayout, unlike the ConstraintLayout roots of the other bindings here, so the cast in
   * bind targets LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final SearchView searchView;

  private SearchListBinding(@NonNull LinearLayout rootView, @NonNull ListView listView,
      @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.listView = listView;
    this.searchView = searchView;
  }

  @NonNull
  public static SearchListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.listView;
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a root of another type fails with ClassCastException
      // here.
      return new SearchListBinding((LinearLayout) rootView, listView, searchView);
    }
    // For example, if searchView is absent, id equals R.id.searchView when the break jumps here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
