package com.valmebex.mobpay.component;

import com.valmebex.mobpay.activity.splash.SplashPresenter;
import com.valmebex.mobpay.util.UserPreferences;

import d.b.b_2;

import f.a.a_2;

/**
 * Supplies the SplashPresenter that the module's provideSplashRepository builds from
 * UserPreferences.
 */
public final class SplashFactory implements a_2<SplashPresenter> {
  private final AppModule module;

  private final a_2<UserPreferences> userPreferences;

  public SplashFactory(AppModule module, a_2<UserPreferences> userPreferences) {
    this.module = module;
    this.userPreferences = userPreferences;
  }

  @Override
  public SplashPresenter get() {
    // The preferences are fetched anew on each call, so any reuse is up to their holder.
    return provideSplash(module, userPreferences.get());
  }

  public static SplashFactory create(AppModule module, a_2<UserPreferences> userPreferences) {
    return new SplashFactory(module, userPreferences);
  }

  public static SplashPresenter provideSplash(AppModule instance,
      UserPreferences userPreferences) {
    // The module is asked again on every call.
    return b_2.c(instance.provideSplashRepository(userPreferences));
  }
}
