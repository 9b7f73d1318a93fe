/*
 * Exposes ApplicationModule.provideGson as a Provider of Gson; it takes no other dependencies and
 * calls the module anew on every get().
 */
package com.valmebex.mobpay.component;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the Gson instance from ApplicationModule's provideGson.
 */
public final class ConfigFactory implements Provider<Gson> {
  private final ApplicationModule applicationModule;

  public ConfigFactory(ApplicationModule applicationModule) {
    this.applicationModule = applicationModule;
  }

  @Override
  public Gson get() {
    return provideGson(applicationModule);
  }

  public static ConfigFactory create(ApplicationModule applicationModule) {
    return new ConfigFactory(applicationModule);
  }

  public static Gson provideGson(ApplicationModule instance) {
    // A null Gson from the module causes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideGson());
  }
}
