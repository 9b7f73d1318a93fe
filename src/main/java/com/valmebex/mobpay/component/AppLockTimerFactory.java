/*
 * Provides the AppLockMonitor built by AppModule.provideAppLockMonitor, getting the AppLockManager
 * argument from a Provider at each get() call.
 */
package com.valmebex.mobpay.component;

import com.valmebex.mobpay.activity.applock.AppLockMonitor;
import com.valmebex.mobpay.lock.AppLockManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppLockTimerFactory implements Provider<AppLockMonitor> {
  private final AppModule module;

  private final Provider<AppLockManager> appLockManager;

  public AppLockTimerFactory(AppModule module, Provider<AppLockManager> appLockManager) {
    this.module = module;
    this.appLockManager = appLockManager;
  }

  @Override
  public AppLockMonitor get() {
    // The AppLockManager provider is asked again on every call, and the monitor is not cached
    // here.
    return provideAppLockMonitor(module, appLockManager.get());
  }

  public static AppLockTimerFactory create(AppModule module, Provider<AppLockManager> appLockManager) {
    return new AppLockTimerFactory(module, appLockManager);
  }

  public static AppLockMonitor provideAppLockMonitor(AppModule instance,
      AppLockManager appLockManager) {
    // The module's return value passes through checkNotNullFromProvides, which throws
    // NullPointerException on null, so callers of get() never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideAppLockMonitor(appLockManager));
  }
}
