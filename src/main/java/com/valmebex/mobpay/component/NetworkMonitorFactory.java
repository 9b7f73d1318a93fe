package com.valmebex.mobpay.component;

import android.app.Application;

import com.valmebex.mobpay.util.UserPreferences;
import com.valmebex.mobpay.lock.AppLockManager;

import d.b.b_2;

import f.a.a_2;

/**
 * Yields an AppLockManager from ScreenModule.provideSecureScreens, taking the Application and
 * preferences. It is the only factory here built on ScreenModule.
 */
public final class NetworkMonitorFactory implements a_2 {
    private final ScreenModule module;

    private final a_2<Application> application;

    private final a_2<UserPreferences> dataStore;

    public NetworkMonitorFactory(ScreenModule module, a_2<Application> application, a_2<UserPreferences> dataStore) {
        this.module = module;
        this.application = application;
        this.dataStore = dataStore;
    }

    public static NetworkMonitorFactory create(ScreenModule module, a_2<Application> application,
            a_2<UserPreferences> dataStore) {
        return new NetworkMonitorFactory(module, application, dataStore);
    }

    public static AppLockManager proxyProvideNetworkMonitor(ScreenModule instance, Application application, UserPreferences dataStore) {
        return b_2.c(instance.provideSecureScreens(application, dataStore));
    }

    @Override
    public AppLockManager get() {
        // Both sources are read on every call. No lock manager is kept by this class.
        return proxyProvideNetworkMonitor(module, application.get(), dataStore.get());
    }
}
