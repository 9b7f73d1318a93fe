package com.valmebex.mobpay.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.valmebex.mobpay.R;

/**
 * Binding for an item whose root is a CardView; it offers only bind(), with no inflate or getRoot.
 */
public final class ProviderItemBinding {
  private final CardView rootView;

  public final ImageView icon;

  public final AppCompatTextView serviceTitle;

  private ProviderItemBinding(CardView rootView, ImageView icon, AppCompatTextView serviceTitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.serviceTitle = serviceTitle;
  }

  /**
   * Checks the image, then the title; i names whichever lookup failed in the exception message.
   */
  public static ProviderItemBinding bind(View root) {
    int i = R.id.imageView;
    ImageView imageView = (ImageView)root.findViewById(R.id.imageView);
    if (imageView != null) {
      i = R.id.serviceTitleView;
      AppCompatTextView serviceTitleView = (AppCompatTextView)root.findViewById(R.id.serviceTitleView);
      if (serviceTitleView != null)
        return new ProviderItemBinding((CardView)root, imageView, serviceTitleView); 
    } 
    String str = root.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(str));
  }
}
