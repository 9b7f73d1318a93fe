/*
 * Binds the product header under a LinearLayout root. It holds an image pager with a tab
 * indicator, the name, a favourite check box, the earlier and current price, the unit label and a
 * free shipping notice. inflate creates product_info and hands it to bind. bind also accepts a
 * root inflated elsewhere, provided all eight IDs are under it.
 */
package com.valmebex.mobpay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import com.valmebex.mobpay.R;

/**
 * View references for product_info, the top row of the product details.
 */
public final class ProductInfoBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * The view under R.id.imageList must be a ViewPager2, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ViewPager2 imageList;

  /**
   * A Material components TabLayout. bind only finds it; nothing here connects it to imageList.
   */
  @NonNull
  public final TabLayout indicator;

  @NonNull
  public final TextView productName;

  /**
   * Typed CheckBox rather than CompoundButton, so a Switch under R.id.favoriteCheck fails the
   * assignment with ClassCastException.
   */
  @NonNull
  public final CheckBox favoriteCheck;

  @NonNull
  public final TextView preSalePrice;

  @NonNull
  public final TextView currentPrice;

  @NonNull
  public final TextView unitLabel;

  @NonNull
  public final TextView freeShippingNotice;

  private ProductInfoBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 imageList, @NonNull TabLayout indicator, @NonNull TextView productName, @NonNull CheckBox favoriteCheck, @NonNull TextView preSalePrice, @NonNull TextView currentPrice, @NonNull TextView unitLabel, @NonNull TextView freeShippingNotice) {
    this.rootView = rootView;
    this.imageList = imageList;
    this.indicator = indicator;
    this.productName = productName;
    this.favoriteCheck = favoriteCheck;
    this.preSalePrice = preSalePrice;
    this.currentPrice = currentPrice;
    this.unitLabel = unitLabel;
    this.freeShippingNotice = freeShippingNotice;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false, because the inflater would otherwise return the parent,
    // and bind needs the layout's own root. Attaching is done afterwards with addView.
    View root = inflater.inflate(R.layout.product_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    // Worked case: with a root whose indicator is missing, imageList is found first. The block
    // then exits with id set to R.id.indicator, the message names indicator, and none of the six
    // later views are checked.
    missingId: {
      id = R.id.imageList;
      ViewPager2 imageList = rootView.findViewById(id);
      if (imageList == null) {
        break missingId;
      }

      id = R.id.indicator;
      TabLayout indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.productName;
      TextView productName = rootView.findViewById(id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.favoriteCheck;
      CheckBox favoriteCheck = rootView.findViewById(id);
      if (favoriteCheck == null) {
        break missingId;
      }

      id = R.id.preSalePrice;
      TextView preSalePrice = rootView.findViewById(id);
      if (preSalePrice == null) {
        break missingId;
      }

      id = R.id.currentPrice;
      TextView currentPrice = rootView.findViewById(id);
      if (currentPrice == null) {
        break missingId;
      }

      id = R.id.unitLabel;
      TextView unitLabel = rootView.findViewById(id);
      if (unitLabel == null) {
        break missingId;
      }

      id = R.id.freeShippingNotice;
      TextView freeShippingNotice = rootView.findViewById(id);
      if (freeShippingNotice == null) {
        break missingId;
      }

      // Every lookup passed, so only the LinearLayout cast can still fail here.
      return new ProductInfoBinding((LinearLayout) rootView, imageList, indicator, productName, favoriteCheck, preSalePrice, currentPrice, unitLabel, freeShippingNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
