/*
 * Collects the main screen's views under a DrawerLayout root, including two included sections
 * bound through their own binding classes. inflate creates the tree without a parent and passes it
 * to bind. bind checks each child in turn, binds the includes, and throws naming the first missing
 * ID. The same root object is exposed both by getRoot and through the drawerLayout field.
 */
package com.valmebex.mobpay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.navigation.NavigationView;

import com.valmebex.mobpay.R;

/**
 * Views of the main screen. The root doubles as drawerLayout; the balance card and quick actions are bound from their includes.
 */
public final class ActivityMainBinding {

  @NonNull
  private final DrawerLayout rootView;

  /**
   * Not looked up by ID: bind reuses rootView, so this is always the layout's root itself and
   * never a nested drawer.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final BalanceCardBinding balanceCard;

  @NonNull
  public final QuickActionsBinding quickActions;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final ViewPager2 bannerPager;

  @NonNull
  public final LinearLayout categoryTabBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button buttonRefresh;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout, @NonNull Toolbar toolbar, @NonNull NavigationView navigationView, @NonNull BalanceCardBinding balanceCard, @NonNull QuickActionsBinding quickActions, @NonNull FrameLayout bannerContainer, @NonNull ViewPager2 bannerPager, @NonNull LinearLayout categoryTabBar, @NonNull RecyclerView recyclerView, @NonNull ProgressBar progressBar, @NonNull Button buttonRefresh) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.toolbar = toolbar;
    this.navigationView = navigationView;
    this.balanceCard = balanceCard;
    this.quickActions = quickActions;
    this.bannerContainer = bannerContainer;
    this.bannerPager = bannerPager;
    this.categoryTabBar = categoryTabBar;
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
    this.buttonRefresh = buttonRefresh;
  }

  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the tree is returned detached and the root's layout_ attributes are not
    // applied.
    return bind(inflater.inflate(R.layout.activity_main, null, false));
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The drawer itself is never searched for; its presence rests only on the root cast at the
      // end.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.navigationView;
      NavigationView navigationView = rootView.findViewById(id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.balanceCard;
      View balanceCardView = rootView.findViewById(id);
      if (balanceCardView == null) {
        break missingId;
      }
      // BalanceCardBinding.bind checks the include's own children and may throw before
      // quickActions is looked up.
      BalanceCardBinding balanceCard = BalanceCardBinding.bind(balanceCardView);

      id = R.id.quickActions;
      View quickActionsView = rootView.findViewById(id);
      if (quickActionsView == null) {
        break missingId;
      }
      QuickActionsBinding quickActions = QuickActionsBinding.bind(quickActionsView);

      id = R.id.bannerContainer;
      FrameLayout bannerContainer = rootView.findViewById(id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.bannerPager;
      // Declared as ViewPager2, so the view with this ID must be that class or a subclass;
      // anything else throws ClassCastException here.
      ViewPager2 bannerPager = rootView.findViewById(id);
      if (bannerPager == null) {
        break missingId;
      }

      id = R.id.categoryTabBar;
      LinearLayout categoryTabBar = rootView.findViewById(id);
      if (categoryTabBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.buttonRefresh;
      Button buttonRefresh = rootView.findViewById(id);
      if (buttonRefresh == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a DrawerLayout. rootView is
      // passed twice, which makes getRoot and drawerLayout return the same view.
      return new ActivityMainBinding((DrawerLayout) rootView, (DrawerLayout) rootView, toolbar, navigationView, balanceCard, quickActions, bannerContainer, bannerPager, categoryTabBar, recyclerView, progressBar, buttonRefresh);
    }
    // id holds the lookup that returned null, e.g. text ending in id/buttonRefresh if only the
    // last view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
