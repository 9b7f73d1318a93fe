/*
 * Wraps AppModule.providePinLockManager as a Provider of PinLockManager; get() pulls an
 * AppLockManager and forwards it through the static helper, which is also usable without a factory
 * instance.
 */
package com.valmebex.mobpay.component;

import com.valmebex.mobpay.activity.applock.PinLockManager;
import com.valmebex.mobpay.lock.AppLockManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppLockScreenFactory implements Provider<PinLockManager> {
  private final AppModule module;

  private final Provider<AppLockManager> appLockManager;

  public AppLockScreenFactory(AppModule module, Provider<AppLockManager> appLockManager) {
    this.module = module;
    this.appLockManager = appLockManager;
  }

  @Override
  public PinLockManager get() {
    // Nothing is stored between calls, so repeated get() calls run the module method repeatedly.
    return providePinLockManager(module, appLockManager.get());
  }

  public static AppLockScreenFactory create(AppModule module, Provider<AppLockManager> appLockManager) {
    return new AppLockScreenFactory(module, appLockManager);
  }

  public static PinLockManager providePinLockManager(AppModule instance,
      AppLockManager appLockManager) {
    // Rejects a null return with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePinLockManager(appLockManager));
  }
}
