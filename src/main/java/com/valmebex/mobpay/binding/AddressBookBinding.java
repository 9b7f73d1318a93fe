package com.valmebex.mobpay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valmebex.mobpay.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds the address book screen views; all six children are required, and bind throws rather than
 * leave a field null.
 */
public final class AddressBookBinding {
  public final FloatingActionButton addButton;

  public final View buttonRefresh;

  public final TextView noAddressView;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  private final ConstraintLayout rootView;

  public final ToolbarBinding toolbarContainer;

  private AddressBookBinding(ConstraintLayout rootView, FloatingActionButton addButton, View buttonRefresh, TextView noAddressView, ProgressBar progressBar, RecyclerView recyclerView, ToolbarBinding toolbarContainer) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.buttonRefresh = buttonRefresh;
    this.noAddressView = noAddressView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbarContainer = toolbarContainer;
  }

  /**
   * Lookup order decides which missing view is reported: the first absent ID wins, since i is
   * updated before each lookup. Field addButton comes from ID buttonAdd and noAddressView from
   * noAddress.
   */
  public static AddressBookBinding bind(View root) {
    int i = R.id.buttonAdd;
    FloatingActionButton floatingActionButton = (FloatingActionButton)root.findViewById(R.id.buttonAdd);
    if (floatingActionButton != null) {
      i = R.id.buttonRefresh;
      View view = root.findViewById(R.id.buttonRefresh);
      if (view != null) {
        i = R.id.noAddress;
        TextView textView = (TextView)root.findViewById(R.id.noAddress);
        if (textView != null) {
          i = R.id.progressBar;
          ProgressBar progressBar = (ProgressBar)root.findViewById(R.id.progressBar);
          if (progressBar != null) {
            i = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView)root.findViewById(R.id.recyclerView);
            if (recyclerView != null) {
              i = R.id.toolbarContainer;
              View toolbarView = root.findViewById(R.id.toolbarContainer);
              if (toolbarView != null)
                return new AddressBookBinding((ConstraintLayout)root, floatingActionButton, view, textView, progressBar, recyclerView, ToolbarBinding.bind(toolbarView)); 
            } 
          } 
        } 
      } 
    } 
    String str = root.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(str));
  }

  /**
   * Inflates with no parent, so the root's layout params are not resolved against any container.
   */
  public static AddressBookBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaches by hand only after inflating; passing true with a null parent throws
   * NullPointerException.
   */
  public static AddressBookBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.activity_address_book, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}
