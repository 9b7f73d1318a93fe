/*
 * Binds the countries screen: a balance card held as its own nested binding, a refresh control, a
 * progress bar and a RecyclerView. The inflate overloads build the tree from the activity layout
 * and end in bind, which resolves the four children in order. Missing top-level IDs raise a
 * NullPointerException naming the first one, while problems inside the card are reported by
 * BalanceCardBinding.bind. getRoot and the public fields give callers the bound widgets.
 */
package com.valmebex.mobpay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valmebex.mobpay.R;

public final class CountriesBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Exposes the card's nine widgets through the nested binding, for example
   * balanceContainer.balance.
   */
  @NonNull
  public final BalanceCardBinding balanceContainer;

  /**
   * Typed as plain View, so any widget class in the layout satisfies the lookup.
   */
  @NonNull
  public final View buttonRefresh;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  private CountriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull BalanceCardBinding balanceContainer, @NonNull View buttonRefresh,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.balanceContainer = balanceContainer;
    this.buttonRefresh = buttonRefresh;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the caller attaches the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the view passed to bind. If attachToParent is true, parent
    // must be non-null for the explicit addView.
    View root = inflater.inflate(R.layout.activity_countries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountriesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The card is bound before the later lookups. A missing child inside the card throws from
      // BalanceCardBinding.bind, naming that child, before buttonRefresh and the others are
      // checked.
      id = R.id.balanceContainer;
      View balanceContainer = rootView.findViewById(id);
      if (balanceContainer == null) {
        break missingId;
      }
      BalanceCardBinding binding_balanceContainer = BalanceCardBinding.bind(balanceContainer);

      id = R.id.buttonRefresh;
      View buttonRefresh = rootView.findViewById(id);
      if (buttonRefresh == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast happens only after every lookup, including the nested card bind, has
      // succeeded. A root that is not a ConstraintLayout throws ClassCastException.
      return new CountriesBinding((ConstraintLayout) rootView, binding_balanceContainer,
          buttonRefresh, progressBar, recyclerView);
    }
    // id names the last top-level lookup that failed, such as R.id.progressBar when the progress
    // bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
