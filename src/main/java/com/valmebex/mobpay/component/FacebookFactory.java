package com.valmebex.mobpay.component;

import android.content.Context;

import com.facebook.b0.g_2;

import d.b.b_2;

import f.a.a_2;

/**
 * Supplies the g_2 instance that AppModule2 builds from a Context.
 */
public final class FacebookFactory implements a_2<g_2> {
  private final AppModule2 appModule2;

  private final a_2<Context> context;

  public FacebookFactory(AppModule2 appModule2, a_2<Context> context) {
    this.appModule2 = appModule2;
    this.context = context;
  }

  @Override
  public g_2 get() {
    // The Context is fetched on every call, so any reuse is up to its holder.
    return provideFacebook(appModule2, context.get());
  }

  public static FacebookFactory create(AppModule2 appModule2, a_2<Context> context) {
    return new FacebookFactory(appModule2, context);
  }

  public static g_2 provideFacebook(AppModule2 instance, Context context) {
    // Each call asks the module anew.
    return b_2.c(instance.provideFacebookLogger(context));
  }
}
