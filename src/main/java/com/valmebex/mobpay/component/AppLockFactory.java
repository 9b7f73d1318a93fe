package com.valmebex.mobpay.component;

import com.valmebex.mobpay.activity.applock.PinUnlockManager;
import com.valmebex.mobpay.lock.AppLockManager;

import d.b.b_2;

import f.a.a_2;

/**
 * Supplies the PinUnlockManager that the module builds around an AppLockManager.
 */
public final class AppLockFactory implements a_2<PinUnlockManager> {
  private final AppModule module;

  private final a_2<AppLockManager> appLockManager;

  public AppLockFactory(AppModule module, a_2<AppLockManager> appLockManager) {
    this.module = module;
    this.appLockManager = appLockManager;
  }

  @Override
  public PinUnlockManager get() {
    // The AppLockManager is fetched on every get(), so whether it is shared depends on its holder.
    return provideAppLock(module, appLockManager.get());
  }

  public static AppLockFactory create(AppModule module, a_2<AppLockManager> appLockManager) {
    return new AppLockFactory(module, appLockManager);
  }

  public static PinUnlockManager provideAppLock(AppModule instance, AppLockManager appLockManager) {
    // The module receives the same AppLockManager instance that get() just fetched.
    return b_2.c(instance.providePinUnlockManager(appLockManager));
  }
}
