/*
 * Wraps the inflated dialog_title layout, whose root must itself be a TextView, and exposes that
 * view under two names. Both inflate calls load the layout and pass it to bind, which only casts
 * the root. No child lookup happens, so the missing-ID exception of the other bindings cannot
 * arise here.
 */
package com.valmebex.mobpay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmebex.mobpay.R;

/**
 * View references for dialog_title; the root is the title text itself.
 */
public final class DialogTitleBinding {

  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private DialogTitleBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
    // This is the same object as rootView, so text set through textView is what getRoot returns.
    this.textView = rootView;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTitleBinding bind(@NonNull View rootView) {
    return new DialogTitleBinding((TextView) rootView);
  }
}
