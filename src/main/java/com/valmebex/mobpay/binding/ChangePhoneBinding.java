/*
 * Binds the change-phone screen: phone and code inputs with their input layouts, change and
 * send-code buttons, a button container, an input container, a description, a timer text, a
 * progress bar and a nested toolbar binding. inflate builds the tree from the activity layout and
 * delegates to bind. bind resolves the twelve children in order and stops at the first missing ID
 * with a NullPointerException that names it. The toolbar is fetched as a plain View and then
 * handed to ToolbarBinding.bind, so anything that method throws propagates out of this bind
 * unchanged.
 */
package com.valmebex.mobpay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmebex.mobpay.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ChangePhoneBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonChangePhone;

  @NonNull
  public final FrameLayout buttonContainer;

  @NonNull
  public final Button buttonSendCode;

  @NonNull
  public final TextInputEditText codeInput;

  @NonNull
  public final TextInputLayout codeInputLayout;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final ConstraintLayout inputContainer;

  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final TextInputLayout phoneInputLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView timerView;

  /**
   * A nested binding rather than a view, so the toolbar's children are reached through its fields.
   */
  @NonNull
  public final ToolbarBinding toolbarContainer;

  /**
   * Thirteen positional parameters, several of the same type, such as two TextInputEditTexts and
   * two Buttons. A swapped argument would compile but bind the wrong widget.
   */
  private ChangePhoneBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonChangePhone,
      @NonNull FrameLayout buttonContainer, @NonNull Button buttonSendCode,
      @NonNull TextInputEditText codeInput, @NonNull TextInputLayout codeInputLayout,
      @NonNull TextView descriptionView, @NonNull ConstraintLayout inputContainer,
      @NonNull TextInputEditText phoneInput, @NonNull TextInputLayout phoneInputLayout,
      @NonNull ProgressBar progressBar, @NonNull TextView timerView, @NonNull ToolbarBinding toolbarContainer) {
    this.rootView = rootView;
    this.buttonChangePhone = buttonChangePhone;
    this.buttonContainer = buttonContainer;
    this.buttonSendCode = buttonSendCode;
    this.codeInput = codeInput;
    this.codeInputLayout = codeInputLayout;
    this.descriptionView = descriptionView;
    this.inputContainer = inputContainer;
    this.phoneInput = phoneInput;
    this.phoneInputLayout = phoneInputLayout;
    this.progressBar = progressBar;
    this.timerView = timerView;
    this.toolbarContainer = toolbarContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent layout params are applied, and the caller attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the layout's root, which bind requires.
    // Passing true here would return the parent. A non-null parent is needed when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_change_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePhoneBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.buttonChangePhone;
      Button buttonChangePhone = rootView.findViewById(id);
      if (buttonChangePhone == null) {
        break missingId;
      }

      id = R.id.buttonContainer;
      FrameLayout buttonContainer = rootView.findViewById(id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.buttonSendCode;
      Button buttonSendCode = rootView.findViewById(id);
      if (buttonSendCode == null) {
        break missingId;
      }

      id = R.id.codeInput;
      TextInputEditText codeInput = rootView.findViewById(id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.codeInputLayout;
      TextInputLayout codeInputLayout = rootView.findViewById(id);
      if (codeInputLayout == null) {
        break missingId;
      }

      id = R.id.descriptionView;
      TextView descriptionView = rootView.findViewById(id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.inputContainer;
      ConstraintLayout inputContainer = rootView.findViewById(id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.phoneInput;
      TextInputEditText phoneInput = rootView.findViewById(id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.phoneInputLayout;
      TextInputLayout phoneInputLayout = rootView.findViewById(id);
      if (phoneInputLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.timerView;
      TextView timerView = rootView.findViewById(id);
      if (timerView == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      // Fetched untyped because only ToolbarBinding.bind uses it; its widget class is not checked
      // here.
      View toolbarContainerView = rootView.findViewById(id);
      if (toolbarContainerView == null) {
        break missingId;
      }
      // Runs only when the container exists. A failure inside ToolbarBinding.bind does not go
      // through the missingId exit below, so its message is whatever that method produces.
      ToolbarBinding toolbarContainer = ToolbarBinding.bind(toolbarContainerView);

      // All twelve children are non-null at this point. The root cast is the last step that can
      // fail, with ClassCastException.
      return new ChangePhoneBinding((ConstraintLayout) rootView, buttonChangePhone, buttonContainer,
          buttonSendCode, codeInput, codeInputLayout, descriptionView, inputContainer, phoneInput,
          phoneInputLayout, progressBar, timerView, toolbarContainer);
    }
    // id holds the last ID assigned before the break. For example, an absent timerView leaves id
    // at R.id.timerView, and getResourceName turns it into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
