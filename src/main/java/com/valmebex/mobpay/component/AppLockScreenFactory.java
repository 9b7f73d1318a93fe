package com.valmebex.mobpay.component;

import com.valmebex.mobpay.activity.applock.PinLockManager;
import com.valmebex.mobpay.lock.AppLockManager;

import d.b.b_2;

import f.a.a_2;

/**
 * Supplies the PinLockManager that the module builds around an AppLockManager.
 */
public final class AppLockScreenFactory implements a_2<PinLockManager> {
  private final AppModule module;

  private final a_2<AppLockManager> appLockManager;

  public AppLockScreenFactory(AppModule module, a_2<AppLockManager> appLockManager) {
    this.module = module;
    this.appLockManager = appLockManager;
  }

  @Override
  public PinLockManager get() {
    // The AppLockManager is fetched on each call, so whether it is shared depends on its holder.
    return provideAppLockScreen(module, appLockManager.get());
  }

  public static AppLockScreenFactory create(AppModule module, a_2<AppLockManager> appLockManager) {
    return new AppLockScreenFactory(module, appLockManager);
  }

  public static PinLockManager provideAppLockScreen(AppModule instance,
      AppLockManager appLockManager) {
    // Static so that callers already holding an AppLockManager can skip the holder.
    return b_2.c(instance.providePinLockManager(appLockManager));
  }
}
