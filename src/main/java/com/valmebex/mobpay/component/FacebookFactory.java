/*
 * Builds the Facebook AppEventsLogger through ApplicationModule.provideFacebookLogger, resolving
 * the Context from a Provider at each get(), so the Context need not exist when the factory is
 * created.
 */
package com.valmebex.mobpay.component;

import android.content.Context;

import com.facebook.appevents.AppEventsLogger;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the AppEventsLogger instance that ApplicationModule builds from a Context.
 */
public final class FacebookFactory implements Provider<AppEventsLogger> {
  private final ApplicationModule applicationModule;

  private final Provider<Context> context;

  public FacebookFactory(ApplicationModule applicationModule, Provider<Context> context) {
    this.applicationModule = applicationModule;
    this.context = context;
  }

  @Override
  public AppEventsLogger get() {
    // Nothing is cached: every get() invokes the module again with a freshly resolved Context.
    return provideFacebookLogger(applicationModule, context.get());
  }

  public static FacebookFactory create(ApplicationModule applicationModule, Provider<Context> context) {
    return new FacebookFactory(applicationModule, context);
  }

  public static AppEventsLogger provideFacebookLogger(ApplicationModule instance, Context context) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideFacebookLogger(context));
  }
}
