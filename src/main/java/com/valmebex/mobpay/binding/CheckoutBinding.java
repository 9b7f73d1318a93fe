/*
 * Collects the views of the checkout layout: an included toolbar bound as ToolbarBinding,
 * recipient and address views, house or room and comment inputs, a progress bar and the buy
 * button. The inflate methods produce the tree and pass its root to bind, which checks twelve
 * children in a fixed order, delegating the toolbar to ToolbarBinding.bind, and throws on the
 * first one absent; a returned instance therefore has every field set.
 */
package com.valmebex.mobpay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.textfield.TextInputLayout;

import com.valmebex.mobpay.R;

/**
 * View references for checkout.
 */
public final class CheckoutBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding appBar;

  @NonNull
  public final TextView recipientNameView;

  /**
   * addressPicker, pickAddressImage and deleteAddressImage are typed as plain View, so any widget
   * under those IDs binds; only addressImage needs to be an ImageView.
   */
  @NonNull
  public final View addressPicker;

  @NonNull
  public final TextView addressInput;

  @NonNull
  public final View pickAddressImage;

  @NonNull
  public final View deleteAddressImage;

  @NonNull
  public final ImageView addressImage;

  /**
   * The Material TextInputLayout, kept apart from houseRoomInput: bind finds each by its own ID
   * and does not check that one contains the other.
   */
  @NonNull
  public final TextInputLayout houseRoomLayout;

  @NonNull
  public final EditText houseRoomInput;

  @NonNull
  public final EditText commentInput;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button buttonBuyNow;

  private CheckoutBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding appBar, @NonNull TextView recipientNameView, @NonNull View addressPicker, @NonNull TextView addressInput, @NonNull View pickAddressImage, @NonNull View deleteAddressImage, @NonNull ImageView addressImage, @NonNull TextInputLayout houseRoomLayout, @NonNull EditText houseRoomInput, @NonNull EditText commentInput, @NonNull ProgressBar progressBar, @NonNull Button buttonBuyNow) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.recipientNameView = recipientNameView;
    this.addressPicker = addressPicker;
    this.addressInput = addressInput;
    this.pickAddressImage = pickAddressImage;
    this.deleteAddressImage = deleteAddressImage;
    this.addressImage = addressImage;
    this.houseRoomLayout = houseRoomLayout;
    this.houseRoomInput = houseRoomInput;
    this.commentInput = commentInput;
    this.progressBar = progressBar;
    this.buttonBuyNow = buttonBuyNow;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no generated LayoutParams, so its layout attributes are not
    // applied by this call.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the checkout root, not the parent; attachment, if
    // requested, follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.appBar;
      View appBarView = rootView.findViewById(id);
      // The toolbar container is checked first, so a layout missing it is reported as id/appBar
      // before any other child is tried.
      if (appBarView == null) {
        break missingId;
      }
      // Exceptions from ToolbarBinding.bind are not caught here and leave this method as they are,
      // without this method's missing-ID message.
      ToolbarBinding appBar = ToolbarBinding.bind(appBarView);

      id = R.id.recipientNameView;
      TextView recipientNameView = rootView.findViewById(id);
      if (recipientNameView == null) {
        break missingId;
      }

      id = R.id.addressPicker;
      View addressPicker = rootView.findViewById(id);
      if (addressPicker == null) {
        break missingId;
      }

      id = R.id.addressInput;
      TextView addressInput = rootView.findViewById(id);
      if (addressInput == null) {
        break missingId;
      }

      id = R.id.pickAddressImage;
      View pickAddressImage = rootView.findViewById(id);
      if (pickAddressImage == null) {
        break missingId;
      }

      id = R.id.deleteAddressImage;
      View deleteAddressImage = rootView.findViewById(id);
      if (deleteAddressImage == null) {
        break missingId;
      }

      id = R.id.addressImage;
      ImageView addressImage = rootView.findViewById(id);
      if (addressImage == null) {
        break missingId;
      }

      id = R.id.houseRoomLayout;
      TextInputLayout houseRoomLayout = rootView.findViewById(id);
      if (houseRoomLayout == null) {
        break missingId;
      }

      id = R.id.houseRoomInput;
      EditText houseRoomInput = rootView.findViewById(id);
      if (houseRoomInput == null) {
        break missingId;
      }

      id = R.id.commentInput;
      EditText commentInput = rootView.findViewById(id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.buttonBuyNow;
      Button buttonBuyNow = rootView.findViewById(id);
      if (buttonBuyNow == null) {
        break missingId;
      }

      // Twelve lookups succeeded to reach this point; the root is cast only now, so a
      // non-LinearLayout root throws ClassCastException.
      return new CheckoutBinding((LinearLayout) rootView, appBar, recipientNameView, addressPicker, addressInput, pickAddressImage, deleteAddressImage, addressImage, houseRoomLayout, houseRoomInput, commentInput, progressBar, buttonBuyNow);
    }
    // If houseRoomInput and commentInput are both absent, only houseRoomInput is reported, since
    // the scan stops at the first break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
