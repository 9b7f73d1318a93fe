/*
 * Wraps an already inflated rate row: bind() resolves a container view and the name, minute and
 * price texts under the given root, and keeps them with the root in final fields. There is no
 * inflate(), so the caller must supply a root whose top view is a LinearLayout.
 */
package com.valmebex.mobpay.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valmebex.mobpay.R;

/**
 * Binding for a rate row of item_rates; built from a recycled row, so it has only bind().
 */
public final class ItemRatesBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by ID, so it is a separate reference from rootView unless the root itself carries that
   * ID, since findViewById also checks the view it is called on.
   */
  @NonNull
  public final View container;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView minuteText;

  @NonNull
  public final TextView priceText;

  private ItemRatesBinding(@NonNull LinearLayout rootView, @NonNull View container,
      @NonNull TextView nameText, @NonNull TextView minuteText, @NonNull TextView priceText) {
    this.rootView = rootView;
    this.container = container;
    this.nameText = nameText;
    this.minuteText = minuteText;
    this.priceText = priceText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRatesBinding bind(@NonNull View rootView) {
    int id;
    // Each child is looked up in order, and a null result breaks out with id naming that child.
    missingId: {
      id = R.id.container;
      View container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.minuteText;
      TextView minuteText = rootView.findViewById(id);
      if (minuteText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      // The root cast happens after all four lookups, so a non-LinearLayout root surfaces as
      // ClassCastException.
      return new ItemRatesBinding((LinearLayout) rootView, container, nameText, minuteText,
          priceText);
    }
    // For a row missing only minuteText, container and nameText resolve, id is R.id.minuteText,
    // and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
