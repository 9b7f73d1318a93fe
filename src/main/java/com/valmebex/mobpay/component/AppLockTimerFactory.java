package com.valmebex.mobpay.component;

import com.valmebex.mobpay.activity.applock.AppLockMonitor;
import com.valmebex.mobpay.lock.AppLockManager;

import d.b.b_2;

import f.a.a_2;

/**
 * Supplies the AppLockMonitor that the module's provideAppLockMonitor builds from an
 * AppLockManager.
 */
public final class AppLockTimerFactory implements a_2<AppLockMonitor> {
  private final AppModule module;

  private final a_2<AppLockManager> appLockManager;

  public AppLockTimerFactory(AppModule module, a_2<AppLockManager> appLockManager) {
    this.module = module;
    this.appLockManager = appLockManager;
  }

  @Override
  public AppLockMonitor get() {
    // The AppLockManager is fetched on every call, so whether monitors share one depends on its
    // holder.
    return provideAppLockTimer(module, appLockManager.get());
  }

  public static AppLockTimerFactory create(AppModule module, a_2<AppLockManager> appLockManager) {
    return new AppLockTimerFactory(module, appLockManager);
  }

  public static AppLockMonitor provideAppLockTimer(AppModule instance,
      AppLockManager appLockManager) {
    // Static so that callers with a ready AppLockManager can skip the holder.
    return b_2.c(instance.provideAppLockMonitor(appLockManager));
  }
}
