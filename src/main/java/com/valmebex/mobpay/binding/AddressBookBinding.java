/*
 * Gives typed access to the views of the activity_address_book layout: an add button, a refresh
 * view, a noAddress TextView, a progress bar, a RecyclerView and a nested toolbar binding. Either
 * inflate overload inflates the layout, optionally attaches it, and hands the root to bind. bind
 * checks six IDs in sequence and builds the instance only when all are found. Otherwise it throws
 * NullPointerException with the resource name of the first absent ID. getRoot returns the same
 * layout root that bind received.
 */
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

public final class AddressBookBinding {
  public final FloatingActionButton buttonAdd;

  public final View buttonRefresh;

  public final TextView noAddress;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  private final ConstraintLayout rootView;

  /**
   * Built by ToolbarBinding.bind on the toolbarContainer view, and only after the five direct
   * lookups have succeeded.
   */
  public final ToolbarBinding toolbarContainer;

  private AddressBookBinding(ConstraintLayout rootView, FloatingActionButton buttonAdd, View buttonRefresh, TextView noAddress, ProgressBar progressBar, RecyclerView recyclerView, ToolbarBinding toolbarContainer) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.buttonRefresh = buttonRefresh;
    this.noAddress = noAddress;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbarContainer = toolbarContainer;
  }

  /**
   * Lookup order decides which missing view is reported: the first absent ID wins, since id is
   * updated before each lookup.
   */
  public static AddressBookBinding bind(View root) {
    int id = R.id.buttonAdd;
    FloatingActionButton buttonAdd = root.findViewById(R.id.buttonAdd);
    if (buttonAdd != null) {
      id = R.id.buttonRefresh;
      View buttonRefresh = root.findViewById(R.id.buttonRefresh);
      if (buttonRefresh != null) {
        id = R.id.noAddress;
        TextView noAddress = root.findViewById(R.id.noAddress);
        if (noAddress != null) {
          id = R.id.progressBar;
          ProgressBar progressBar = root.findViewById(R.id.progressBar);
          if (progressBar != null) {
            id = R.id.recyclerView;
            RecyclerView recyclerView = root.findViewById(R.id.recyclerView);
            if (recyclerView != null) {
              id = R.id.toolbarContainer;
              View toolbarContainerView = root.findViewById(R.id.toolbarContainer);
              if (toolbarContainerView != null)
                return new AddressBookBinding((ConstraintLayout)root, buttonAdd, buttonRefresh, noAddress, progressBar, recyclerView, ToolbarBinding.bind(toolbarContainerView)); 
            } 
          } 
        } 
      } 
    } 
    // Example: if buttonAdd and buttonRefresh exist but noAddress does not, id still holds
    // R.id.noAddress here and the message ends with id/noAddress.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static AddressBookBinding inflate(LayoutInflater inflater) {
    // With a null parent and no attach, the view is returned detached and the caller must place
    // it.
    return inflate(inflater, null, false);
  }

  public static AddressBookBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the layout root, not parent, while parent
    // still supplies layout params. The manual addView keeps attaching optional without changing
    // what bind receives.
    View view = inflater.inflate(R.layout.activity_address_book, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}
