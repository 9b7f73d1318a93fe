/*
 * Exposes the PinUnlockManager from AppModule.providePinUnlockManager as a Provider, resolving the
 * AppLockManager dependency from its own provider each time get() runs.
 */
package com.valmebex.mobpay.component;

import com.valmebex.mobpay.activity.applock.PinUnlockManager;
import com.valmebex.mobpay.lock.AppLockManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppLockFactory implements Provider<PinUnlockManager> {
  private final AppModule module;

  private final Provider<AppLockManager> appLockManager;

  public AppLockFactory(AppModule module, Provider<AppLockManager> appLockManager) {
    this.module = module;
    this.appLockManager = appLockManager;
  }

  @Override
  public PinUnlockManager get() {
    return providePinUnlockManager(module, appLockManager.get());
  }

  public static AppLockFactory create(AppModule module, Provider<AppLockManager> appLockManager) {
    return new AppLockFactory(module, appLockManager);
  }

  public static PinUnlockManager providePinUnlockManager(AppModule instance, AppLockManager appLockManager) {
    // A null from the module method becomes a NullPointerException here rather than being passed
    // on to whoever asked for the value.
    return Preconditions.checkNotNullFromProvides(instance.providePinUnlockManager(appLockManager));
  }
}
