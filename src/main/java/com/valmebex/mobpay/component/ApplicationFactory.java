package com.valmebex.mobpay.component;

import android.app.Application;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the Application exposed by AppModule2.
 */
public final class ApplicationFactory implements Provider<Application> {
  private final AppModule2 appModule2;

  public ApplicationFactory(AppModule2 appModule2) {
    this.appModule2 = appModule2;
  }

  @Override
  public Application get() {
    return provideApplication(appModule2);
  }

  public static ApplicationFactory create(AppModule2 appModule2) {
    return new ApplicationFactory(appModule2);
  }

  public static Application provideApplication(AppModule2 instance) {
    // The module's getApplication() is called each time and not cached here.
    return Preconditions.checkNotNullFromProvides(instance.getApplication());
  }
}
