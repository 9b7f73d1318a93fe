/*
 * Wraps the expandable product description block, which has a title, an expand control and a
 * WebView for the body. inflate() creates item_product_description and hands the root to bind().
 * bind() resolves the three required children in order and throws NullPointerException with the
 * resource name of the first one absent.
 */
package com.valmebex.mobpay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmebex.mobpay.R;

/**
 * View references for item_product_description.
 */
public final class ItemProductDescriptionBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final View btnExpand;

  @NonNull
  public final WebView descriptionView;

  private ItemProductDescriptionBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull View btnExpand, @NonNull WebView descriptionView) {
    this.rootView = rootView;
    this.title = title;
    this.btnExpand = btnExpand;
    this.descriptionView = descriptionView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. With attachToParent true, the root is added by addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_product_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDescriptionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.btnExpand;
      View btnExpand = rootView.findViewById(id);
      if (btnExpand == null) {
        break missingId;
      }

      id = R.id.descriptionView;
      // The generic findViewById result is assigned to WebView, so a view with this ID of another
      // class throws ClassCastException here instead of reaching the missing-ID error.
      WebView descriptionView = rootView.findViewById(id);
      if (descriptionView == null) {
        break missingId;
      }

      // The root is cast only once all three children exist, and it must be a LinearLayout.
      return new ItemProductDescriptionBinding((LinearLayout) rootView, title, btnExpand, descriptionView);
    }
    // Example: with title present but btnExpand absent, id holds R.id.btnExpand and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
