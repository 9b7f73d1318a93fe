package com.valmebex.mobpay.component;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the Context that AppModule2 exposes.
 */
public final class ContextFactory implements Provider<Context> {
  private final AppModule2 appModule2;

  public ContextFactory(AppModule2 appModule2) {
    this.appModule2 = appModule2;
  }

  @Override
  public Context get() {
    return provideContext(appModule2);
  }

  public static ContextFactory create(AppModule2 appModule2) {
    return new ContextFactory(appModule2);
  }

  public static Context provideContext(AppModule2 instance) {
    // getContext() is called on every request and nothing is kept here.
    return Preconditions.checkNotNullFromProvides(instance.getContext());
  }
}
