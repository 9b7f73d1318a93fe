package com.valmebex.mobpay.component;

import com.valmebex.mobpay.activity.settings.SettingsPresenter;
import com.valmebex.mobpay.util.UserPreferences;

import d.b.b_2;

import f.a.a_2;

/**
 * Supplies the SettingsPresenter that the module's provideSettingsRepository builds from
 * UserPreferences.
 */
public final class SettingsFactory implements a_2<SettingsPresenter> {
  private final AppModule module;

  private final a_2<UserPreferences> userPreferences;

  public SettingsFactory(AppModule module, a_2<UserPreferences> userPreferences) {
    this.module = module;
    this.userPreferences = userPreferences;
  }

  @Override
  public SettingsPresenter get() {
    // The preferences are fetched on each get(), so whether they are shared depends on their
    // holder.
    return provideSettings(module, userPreferences.get());
  }

  public static SettingsFactory create(AppModule module, a_2<UserPreferences> userPreferences) {
    return new SettingsFactory(module, userPreferences);
  }

  public static SettingsPresenter provideSettings(AppModule instance,
      UserPreferences userPreferences) {
    // The module is asked again on every call.
    return b_2.c(instance.provideSettingsRepository(userPreferences));
  }
}
