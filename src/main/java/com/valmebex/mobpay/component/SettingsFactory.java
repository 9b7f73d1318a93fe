/*
 * Makes AppModule.provideSettingsPresenter available as a Provider of SettingsPresenter; get()
 * pulls UserPreferences from its provider and delegates to the static helper, which makes the
 * module call and the null check.
 */
package com.valmebex.mobpay.component;

import com.valmebex.mobpay.activity.settings.SettingsPresenter;
import com.valmebex.mobpay.util.UserPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the SettingsPresenter that the module's provideSettingsPresenter builds from
 * UserPreferences.
 */
public final class SettingsFactory implements Provider<SettingsPresenter> {
  private final AppModule module;

  private final Provider<UserPreferences> userPreferences;

  public SettingsFactory(AppModule module, Provider<UserPreferences> userPreferences) {
    this.module = module;
    this.userPreferences = userPreferences;
  }

  @Override
  public SettingsPresenter get() {
    // UserPreferences is looked up on every call and the presenter is not cached, so repeated
    // get() calls run the module method each time.
    return provideSettingsPresenter(module, userPreferences.get());
  }

  public static SettingsFactory create(AppModule module, Provider<UserPreferences> userPreferences) {
    return new SettingsFactory(module, userPreferences);
  }

  public static SettingsPresenter provideSettingsPresenter(AppModule instance,
      UserPreferences userPreferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsPresenter(userPreferences));
  }
}
