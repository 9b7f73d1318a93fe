/*
 * Reads the Application held by ApplicationModule through getApplication() and returns it as a
 * Provider value, with no dependencies of its own.
 */
package com.valmebex.mobpay.component;

import android.app.Application;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the Application exposed by ApplicationModule.
 */
public final class ApplicationFactory implements Provider<Application> {
  private final ApplicationModule applicationModule;

  public ApplicationFactory(ApplicationModule applicationModule) {
    this.applicationModule = applicationModule;
  }

  @Override
  public Application get() {
    return provideApplication(applicationModule);
  }

  public static ApplicationFactory create(ApplicationModule applicationModule) {
    return new ApplicationFactory(applicationModule);
  }

  public static Application provideApplication(ApplicationModule instance) {
    // If getApplication() returns null, this throws a NullPointerException instead of returning
    // null.
    return Preconditions.checkNotNullFromProvides(instance.getApplication());
  }
}
