package com.valmebex.mobpay.component;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the Gson instance from AppModule2's provideGson.
 */
public final class ConfigFactory implements Provider<Gson> {
  private final AppModule2 appModule2;

  public ConfigFactory(AppModule2 appModule2) {
    this.appModule2 = appModule2;
  }

  @Override
  public Gson get() {
    return provideConfig(appModule2);
  }

  public static ConfigFactory create(AppModule2 appModule2) {
    return new ConfigFactory(appModule2);
  }

  public static Gson provideConfig(AppModule2 instance) {
    // provideGson() is called on every request and nothing is kept here.
    return Preconditions.checkNotNullFromProvides(instance.provideGson());
  }
}
