/*
 * Wraps an inflated amount-input form with typed references to its edit field, error text and
 * title text, so callers need no repeated lookups. inflate builds the tree from the form layout
 * and passes it to bind; bind can also be called directly on a tree that already exists. The root
 * ConstraintLayout is returned by getRoot and is also held as contentContainer, so both refer to
 * the same object.
 */
package com.valmebex.mobpay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmebex.mobpay.R;

public final class AmountInputLayoutBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText amountInput;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final TextView titleView;

  private AmountInputLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText amountInput, @NonNull ConstraintLayout contentContainer,
      @NonNull TextView errorView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.amountInput = amountInput;
    this.contentContainer = contentContainer;
    this.errorView = errorView;
    this.titleView = titleView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AmountInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from the parent without
    // attaching. With true, inflate would return the parent instead of the layout root, and bind
    // would then search the wrong tree. Attaching happens below, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.form_amount_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmountInputLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.amountInput;
      AppCompatEditText amountInput = rootView.findViewById(id);
      if (amountInput == null) {
        break missingId;
      }

      // The root serves as the content container, so a root that is not a ConstraintLayout fails
      // here with ClassCastException rather than with the missing-view exception.
      ConstraintLayout contentContainer = (ConstraintLayout) rootView;

      id = R.id.errorView;
      TextView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      return new AmountInputLayoutBinding((ConstraintLayout) rootView, amountInput, contentContainer,
          errorView, titleView);
    }
    // Reached only through a break, and id still holds the ID whose lookup returned null. For
    // example, an absent titleView gives a resource name of the form "package:id/titleView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
