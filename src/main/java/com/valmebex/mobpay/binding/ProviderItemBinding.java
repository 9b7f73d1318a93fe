/*
 * Binds a provider card whose root is a CardView holding an image and an AppCompatTextView title.
 * Only bind is offered, so the view must be inflated elsewhere and handed in. bind returns an
 * instance when both views are found and otherwise throws NullPointerException with the resource
 * name of the missing one.
 */
package com.valmebex.mobpay.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.valmebex.mobpay.R;

public final class ProviderItemBinding {
  private final CardView rootView;

  public final ImageView imageView;

  public final AppCompatTextView serviceTitleView;

  private ProviderItemBinding(CardView rootView, ImageView imageView, AppCompatTextView serviceTitleView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.serviceTitleView = serviceTitleView;
  }

  /**
   * Checks the image, then the title; id names whichever lookup failed in the exception message.
   */
  public static ProviderItemBinding bind(View root) {
    int id = R.id.imageView;
    ImageView imageView = root.findViewById(R.id.imageView);
    if (imageView != null) {
      id = R.id.serviceTitleView;
      AppCompatTextView serviceTitleView = root.findViewById(R.id.serviceTitleView);
      if (serviceTitleView != null)
        return new ProviderItemBinding((CardView)root, imageView, serviceTitleView); 
    } 
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
