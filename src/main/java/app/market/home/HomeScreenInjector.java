/*
 * Member injection for HomeScreen; the stored dagger Lazy builds the presenter only at its first
 * get().
 */
package app.market.home;

import dagger.Lazy;

/**
 * Sets the presenterProvider field directly.
 */
public final class HomeScreenInjector {
  public static void injectPresenter(HomeScreen instance, Lazy<HomePresenter> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}
