package com.valmebex.mobpay.component;

import android.app.Application;

import d.b.b_2;

import f.a.a_2;

/**
 * Supplies the Application exposed by AppModule2.
 */
public final class ApplicationFactory implements a_2<Application> {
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
    return b_2.c(instance.getApplication());
  }
}
