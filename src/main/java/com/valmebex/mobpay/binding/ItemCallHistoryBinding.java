/*
 * Binds item_call_history, a LinearLayout row with three TextViews and a call button. The inflate
 * overloads create the row detached and hand it to bind. bind resolves the four children by ID in
 * a fixed order and only then builds the holder, so every field is non-null on return.
 */
package com.valmebex.mobpay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmebex.mobpay.R;

/**
 * View references for item_call_history, one call made.
 */
public final class ItemCallHistoryBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView phoneView;

  @NonNull
  public final TextView codeView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final View callButton;

  private ItemCallHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView phoneView,
      @NonNull TextView codeView, @NonNull TextView dateView, @NonNull View callButton) {
    this.rootView = rootView;
    this.phoneView = phoneView;
    this.codeView = codeView;
    this.dateView = dateView;
    this.callButton = callButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout params for the root, so the root's layout_
    // attributes from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the row. Attaching, when asked for, happens
    // in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_call_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.phoneView;
      TextView phoneView = rootView.findViewById(id);
      if (phoneView == null) {
        break missingId;
      }

      id = R.id.codeView;
      TextView codeView = rootView.findViewById(id);
      if (codeView == null) {
        break missingId;
      }

      id = R.id.dateView;
      TextView dateView = rootView.findViewById(id);
      if (dateView == null) {
        break missingId;
      }

      // callButton is the last lookup, so it is reported only when the phone, code and date views
      // are all present.
      id = R.id.callButton;
      View callButton = rootView.findViewById(id);
      if (callButton == null) {
        break missingId;
      }

      return new ItemCallHistoryBinding((LinearLayout) rootView, phoneView, codeView, dateView,
          callButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
