/*
 * Supplies the SplashPresenter from AppModule.provideSplashPresenter, resolving UserPreferences
 * from a Provider at each get() and routing the call through the static helper, which can also be
 * used with a value already resolved.
 */
package com.valmebex.mobpay.component;

import com.valmebex.mobpay.activity.splash.SplashPresenter;
import com.valmebex.mobpay.util.UserPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the SplashPresenter that the module's provideSplashPresenter builds from
 * UserPreferences.
 */
public final class SplashFactory implements Provider<SplashPresenter> {
  private final AppModule module;

  private final Provider<UserPreferences> userPreferences;

  public SplashFactory(AppModule module, Provider<UserPreferences> userPreferences) {
    this.module = module;
    this.userPreferences = userPreferences;
  }

  @Override
  public SplashPresenter get() {
    return provideSplashPresenter(module, userPreferences.get());
  }

  public static SplashFactory create(AppModule module, Provider<UserPreferences> userPreferences) {
    return new SplashFactory(module, userPreferences);
  }

  public static SplashPresenter provideSplashPresenter(AppModule instance,
      UserPreferences userPreferences) {
    // Throws NullPointerException if the module returns null, so get() never yields a null
    // presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideSplashPresenter(userPreferences));
  }
}
