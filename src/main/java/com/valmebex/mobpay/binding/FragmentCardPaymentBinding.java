/*
 * Collects the views of the card payment form, whose root is a ScrollView. Both inflate overloads
 * load fragment_card_payment detached and go through bind. bind resolves sixteen required children
 * in a fixed order and builds the holder only when all of them exist. Several inputs come as a
 * Material TextInputLayout paired with an EditText, and each of the two is found by its own ID, so
 * the layout and the field are separate references. The holder stores references only and keeps no
 * input state of its own.
 */
package com.valmebex.mobpay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmebex.mobpay.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View references for fragment_card_payment: the amount and card inputs and the pay button.
 */
public final class FragmentCardPaymentBinding {

  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputLayout amountInputLayout;

  /**
   * amountInput is found by its own ID and not through amountInputLayout, so it must carry that ID
   * in the layout.
   */
  @NonNull
  public final EditText amountInput;

  @NonNull
  public final View balanceWithdrawAmountHint;

  /**
   * Unlike the other input layouts this one is typed only as View, so TextInputLayout methods need
   * a cast.
   */
  @NonNull
  public final View balanceWithdrawAmountInputLayout;

  @NonNull
  public final EditText balanceWithdrawAmountInput;

  @NonNull
  public final TextInputLayout cardNumberInputLayout;

  @NonNull
  public final EditText cardNumberInput;

  /**
   * The expiry field has no TextInputLayout reference, unlike the card number, birth date and PIN
   * fields.
   */
  @NonNull
  public final EditText expiryDateInput;

  @NonNull
  public final TextInputLayout birthDateInputLayout;

  /**
   * Despite its name this is an EditText, bound through the birthDateView ID.
   */
  @NonNull
  public final EditText birthDateView;

  @NonNull
  public final TextInputLayout pinCodeInputLayout;

  @NonNull
  public final EditText pinCodeInput;

  @NonNull
  public final View cardInfoErrorView;

  /**
   * CompoundButton covers checkboxes and switches alike, so any checkable view with this ID
   * satisfies the lookup.
   */
  @NonNull
  public final CompoundButton saveCardInfo;

  @NonNull
  public final View buttonPay;

  /**
   * Held as a plain View, so only generic calls such as setting visibility are available without a
   * cast.
   */
  @NonNull
  public final View progressBar;

  private FragmentCardPaymentBinding(@NonNull ScrollView rootView,
      @NonNull TextInputLayout amountInputLayout, @NonNull EditText amountInput,
      @NonNull View balanceWithdrawAmountHint, @NonNull View balanceWithdrawAmountInputLayout,
      @NonNull EditText balanceWithdrawAmountInput, @NonNull TextInputLayout cardNumberInputLayout,
      @NonNull EditText cardNumberInput, @NonNull EditText expiryDateInput,
      @NonNull TextInputLayout birthDateInputLayout, @NonNull EditText birthDateView,
      @NonNull TextInputLayout pinCodeInputLayout, @NonNull EditText pinCodeInput,
      @NonNull View cardInfoErrorView, @NonNull CompoundButton saveCardInfo,
      @NonNull View buttonPay, @NonNull View progressBar) {
    this.rootView = rootView;
    this.amountInputLayout = amountInputLayout;
    this.amountInput = amountInput;
    this.balanceWithdrawAmountHint = balanceWithdrawAmountHint;
    this.balanceWithdrawAmountInputLayout = balanceWithdrawAmountInputLayout;
    this.balanceWithdrawAmountInput = balanceWithdrawAmountInput;
    this.cardNumberInputLayout = cardNumberInputLayout;
    this.cardNumberInput = cardNumberInput;
    this.expiryDateInput = expiryDateInput;
    this.birthDateInputLayout = birthDateInputLayout;
    this.birthDateView = birthDateView;
    this.pinCodeInputLayout = pinCodeInputLayout;
    this.pinCodeInput = pinCodeInput;
    this.cardInfoErrorView = cardInfoErrorView;
    this.saveCardInfo = saveCardInfo;
    this.buttonPay = buttonPay;
    this.progressBar = progressBar;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so the inflater only borrows the parent's layout params.
    // The explicit addView then attaches the root, and it throws if the flag is true while parent
    // is null.
    View root = inflater.inflate(R.layout.fragment_card_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardPaymentBinding bind(@NonNull View rootView) {
    // Lookups run in declaration order and each one sets id before searching, so the message names
    // the first missing view. With a layout lacking both pinCodeInput and buttonPay, only
    // pinCodeInput is reported.
    int id;
    missingId: {
      id = R.id.amountInputLayout;
      TextInputLayout amountInputLayout = rootView.findViewById(id);
      if (amountInputLayout == null) {
        break missingId;
      }

      id = R.id.amountInput;
      EditText amountInput = rootView.findViewById(id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.balanceWithdrawAmountHint;
      View balanceWithdrawAmountHint = rootView.findViewById(id);
      if (balanceWithdrawAmountHint == null) {
        break missingId;
      }

      id = R.id.balanceWithdrawAmountInputLayout;
      View balanceWithdrawAmountInputLayout = rootView.findViewById(id);
      if (balanceWithdrawAmountInputLayout == null) {
        break missingId;
      }

      id = R.id.balanceWithdrawAmountInput;
      EditText balanceWithdrawAmountInput = rootView.findViewById(id);
      if (balanceWithdrawAmountInput == null) {
        break missingId;
      }

      id = R.id.cardNumberInputLayout;
      TextInputLayout cardNumberInputLayout = rootView.findViewById(id);
      if (cardNumberInputLayout == null) {
        break missingId;
      }

      id = R.id.cardNumberInput;
      EditText cardNumberInput = rootView.findViewById(id);
      if (cardNumberInput == null) {
        break missingId;
      }

      id = R.id.expiryDateInput;
      EditText expiryDateInput = rootView.findViewById(id);
      if (expiryDateInput == null) {
        break missingId;
      }

      id = R.id.birthDateInputLayout;
      TextInputLayout birthDateInputLayout = rootView.findViewById(id);
      if (birthDateInputLayout == null) {
        break missingId;
      }

      id = R.id.birthDateView;
      EditText birthDateView = rootView.findViewById(id);
      if (birthDateView == null) {
        break missingId;
      }

      id = R.id.pinCodeInputLayout;
      TextInputLayout pinCodeInputLayout = rootView.findViewById(id);
      if (pinCodeInputLayout == null) {
        break missingId;
      }

      id = R.id.pinCodeInput;
      EditText pinCodeInput = rootView.findViewById(id);
      if (pinCodeInput == null) {
        break missingId;
      }

      id = R.id.cardInfoErrorView;
      View cardInfoErrorView = rootView.findViewById(id);
      if (cardInfoErrorView == null) {
        break missingId;
      }

      id = R.id.saveCardInfo;
      CompoundButton saveCardInfo = rootView.findViewById(id);
      if (saveCardInfo == null) {
        break missingId;
      }

      id = R.id.buttonPay;
      View buttonPay = rootView.findViewById(id);
      if (buttonPay == null) {
        break missingId;
      }

      id = R.id.progressBar;
      View progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The holder is built only after all sixteen checks pass, so every public field is non-null.
      // The ScrollView cast runs last, so a root of another type throws ClassCastException
      // instead.
      return new FragmentCardPaymentBinding((ScrollView) rootView, amountInputLayout, amountInput,
          balanceWithdrawAmountHint, balanceWithdrawAmountInputLayout, balanceWithdrawAmountInput,
          cardNumberInputLayout, cardNumberInput, expiryDateInput, birthDateInputLayout,
          birthDateView, pinCodeInputLayout, pinCodeInput, cardInfoErrorView, saveCardInfo,
          buttonPay, progressBar);
    }
    // getResourceName resolves the numeric ID into its package:id/name form for the message. It
    // throws Resources.NotFoundException if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
