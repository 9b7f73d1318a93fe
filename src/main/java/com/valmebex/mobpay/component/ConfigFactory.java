package com.valmebex.mobpay.component;

import c.d.b.f_2;

import d.b.b_2;

import f.a.a_2;

/**
 * Supplies the f_2 instance from AppModule2's provideGson.
 */
public final class ConfigFactory implements a_2<f_2> {
  private final AppModule2 appModule2;

  public ConfigFactory(AppModule2 appModule2) {
    this.appModule2 = appModule2;
  }

  @Override
  public f_2 get() {
    return provideConfig(appModule2);
  }

  public static ConfigFactory create(AppModule2 appModule2) {
    return new ConfigFactory(appModule2);
  }

  public static f_2 provideConfig(AppModule2 instance) {
    // provideGson() is called on every request and nothing is kept here.
    return b_2.c(instance.provideGson());
  }
}
