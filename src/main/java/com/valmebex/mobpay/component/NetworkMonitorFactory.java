/*
 * Supplies an AppLockManager. Each get() resolves the Application and UserPreferences and passes
 * them through the static proxy to ScreenModule.provideAppLockManager.
 */
package com.valmebex.mobpay.component;

import android.app.Application;

import com.valmebex.mobpay.util.UserPreferences;
import com.valmebex.mobpay.lock.AppLockManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Yields an AppLockManager from ScreenModule.provideAppLockManager, taking the Application and
 * preferences. It is the only factory here built on ScreenModule.
 */
public final class NetworkMonitorFactory implements Provider<AppLockManager> {
    private final ScreenModule module;

    /**
     * Provider of the Application object rather than a plain Context, because Application is the
     * type provideAppLockManager takes as its first argument.
     */
    private final Provider<Application> application;

    private final Provider<UserPreferences> userPreferences;

    public NetworkMonitorFactory(ScreenModule module, Provider<Application> application, Provider<UserPreferences> userPreferences) {
        this.module = module;
        this.application = application;
        this.userPreferences = userPreferences;
    }

    public static NetworkMonitorFactory create(ScreenModule module, Provider<Application> application,
            Provider<UserPreferences> userPreferences) {
        return new NetworkMonitorFactory(module, application, userPreferences);
    }

    public static AppLockManager proxyProvideAppLockManager(ScreenModule instance, Application application, UserPreferences userPreferences) {
        // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
        // callers get either a manager or an exception.
        return Preconditions.checkNotNullFromProvides(instance.provideAppLockManager(application, userPreferences));
    }

    @Override
    public AppLockManager get() {
        // No instance is kept, so having one shared lock manager depends on scoping outside this
        // factory.
        return proxyProvideAppLockManager(module, application.get(), userPreferences.get());
    }
}
