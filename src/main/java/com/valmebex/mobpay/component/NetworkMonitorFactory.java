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
public final class NetworkMonitorFactory implements Provider {
    private final ScreenModule module;

    private final Provider<Application> application;

    private final Provider<UserPreferences> dataStore;

    public NetworkMonitorFactory(ScreenModule module, Provider<Application> application, Provider<UserPreferences> dataStore) {
        this.module = module;
        this.application = application;
        this.dataStore = dataStore;
    }

    public static NetworkMonitorFactory create(ScreenModule module, Provider<Application> application,
            Provider<UserPreferences> dataStore) {
        return new NetworkMonitorFactory(module, application, dataStore);
    }

    public static AppLockManager proxyProvideNetworkMonitor(ScreenModule instance, Application application, UserPreferences dataStore) {
        return Preconditions.checkNotNullFromProvides(instance.provideAppLockManager(application, dataStore));
    }

    @Override
    public AppLockManager get() {
        // Both sources are read on every call. No lock manager is kept by this class.
        return proxyProvideNetworkMonitor(module, application.get(), dataStore.get());
    }
}
