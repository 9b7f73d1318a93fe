/*
 * Gives typed access to the ten named children of the fragment_bank_info layout, whose root is a
 * ScrollView. Callers either inflate through this class or pass an existing root to bind; both end
 * in bind, which resolves the children in a fixed order and either returns a fully populated
 * instance or throws, so no partially bound object is handed out.
 */
package com.valmebex.mobpay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmebex.mobpay.R;

/**
 * View references for fragment_bank_info: the amount still needed and the account to transfer to.
 */
public final class BankInfoBinding {

  /**
   * Cast from the view given to bind, so bind rejects a root that is not a ScrollView with
   * ClassCastException, and only after every child lookup succeeded.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout bankInfoContent;

  @NonNull
  public final TextView balanceView;

  @NonNull
  public final TextView remainingLimitView;

  @NonNull
  public final LinearLayout bankInfo;

  @NonNull
  public final TextView bankNameView;

  @NonNull
  public final TextView accountNumberView;

  /**
   * Typed as plain View, so any widget type under this ID passes the lookup.
   */
  @NonNull
  public final View copyAccountNumberButton;

  @NonNull
  public final TextView recipientNameView;

  @NonNull
  public final TextView notesView;

  @NonNull
  public final Button actionButton;

  private BankInfoBinding(@NonNull ScrollView rootView, @NonNull LinearLayout bankInfoContent,
      @NonNull TextView balanceView, @NonNull TextView remainingLimitView,
      @NonNull LinearLayout bankInfo, @NonNull TextView bankNameView,
      @NonNull TextView accountNumberView, @NonNull View copyAccountNumberButton,
      @NonNull TextView recipientNameView, @NonNull TextView notesView,
      @NonNull Button actionButton) {
    this.rootView = rootView;
    this.bankInfoContent = bankInfoContent;
    this.balanceView = balanceView;
    this.remainingLimitView = remainingLimitView;
    this.bankInfo = bankInfo;
    this.bankNameView = bankNameView;
    this.accountNumberView = accountNumberView;
    this.copyAccountNumberButton = copyAccountNumberButton;
    this.recipientNameView = recipientNameView;
    this.notesView = notesView;
    this.actionButton = actionButton;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BankInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no LayoutParams are generated for the root, so its layout attributes are not
    // applied by this call.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than the parent;
    // attachment, when asked for, happens separately and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bank_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankInfoBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; a break out of the labeled block leaves it on the
    // child that was missing.
    int id;
    // Breaking out of this block skips the return and falls through to the throw below, so the
    // first missing child stops the scan: with bankNameView absent, the four earlier lookups
    // succeed and the remaining five are never tried.
    missingId: {
      id = R.id.bankInfoContent;
      LinearLayout bankInfoContent = rootView.findViewById(id);
      if (bankInfoContent == null) {
        break missingId;
      }

      id = R.id.balanceView;
      TextView balanceView = rootView.findViewById(id);
      if (balanceView == null) {
        break missingId;
      }

      id = R.id.remainingLimitView;
      TextView remainingLimitView = rootView.findViewById(id);
      if (remainingLimitView == null) {
        break missingId;
      }

      id = R.id.bankInfo;
      LinearLayout bankInfo = rootView.findViewById(id);
      if (bankInfo == null) {
        break missingId;
      }

      id = R.id.bankNameView;
      TextView bankNameView = rootView.findViewById(id);
      if (bankNameView == null) {
        break missingId;
      }

      id = R.id.accountNumberView;
      TextView accountNumberView = rootView.findViewById(id);
      if (accountNumberView == null) {
        break missingId;
      }

      id = R.id.copyAccountNumberButton;
      View copyAccountNumberButton = rootView.findViewById(id);
      if (copyAccountNumberButton == null) {
        break missingId;
      }

      id = R.id.recipientNameView;
      TextView recipientNameView = rootView.findViewById(id);
      if (recipientNameView == null) {
        break missingId;
      }

      id = R.id.notesView;
      TextView notesView = rootView.findViewById(id);
      if (notesView == null) {
        break missingId;
      }

      id = R.id.actionButton;
      Button actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      return new BankInfoBinding((ScrollView) rootView, bankInfoContent, balanceView,
          remainingLimitView, bankInfo, bankNameView, accountNumberView, copyAccountNumberButton,
          recipientNameView, notesView, actionButton);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message ends
    // in id/bankNameView for the case above; a NullPointerException is used for any missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
