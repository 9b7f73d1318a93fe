/*
 * Returns ApplicationModule.getContext() as a Provider of Context, so factories here that take a
 * Provider of Context can resolve it lazily in their own get().
 */
package com.valmebex.mobpay.component;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the Context that ApplicationModule exposes.
 */
public final class ContextFactory implements Provider<Context> {
  private final ApplicationModule applicationModule;

  public ContextFactory(ApplicationModule applicationModule) {
    this.applicationModule = applicationModule;
  }

  @Override
  public Context get() {
    return provideContext(applicationModule);
  }

  public static ContextFactory create(ApplicationModule applicationModule) {
    return new ContextFactory(applicationModule);
  }

  public static Context provideContext(ApplicationModule instance) {
    // A null context is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.getContext());
  }
}
