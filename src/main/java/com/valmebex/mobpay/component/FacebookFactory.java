package com.valmebex.mobpay.component;

import android.content.Context;

import com.facebook.appevents.AppEventsLogger;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the AppEventsLogger instance that AppModule2 builds from a Context.
 */
public final class FacebookFactory implements Provider<AppEventsLogger> {
  private final AppModule2 appModule2;

  private final Provider<Context> context;

  public FacebookFactory(AppModule2 appModule2, Provider<Context> context) {
    this.appModule2 = appModule2;
    this.context = context;
  }

  @Override
  public AppEventsLogger get() {
    // The Context is fetched on every call, so any reuse is up to its holder.
    return provideFacebook(appModule2, context.get());
  }

  public static FacebookFactory create(AppModule2 appModule2, Provider<Context> context) {
    return new FacebookFactory(appModule2, context);
  }

  public static AppEventsLogger provideFacebook(AppModule2 instance, Context context) {
    // Each call asks the module anew.
    return Preconditions.checkNotNullFromProvides(instance.provideFacebookLogger(context));
  }
}
