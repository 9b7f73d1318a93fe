/*
 * Supplies a LogoutManager. On each get() it resolves UserPreferences and a CallHistoryDao from
 * their Providers and passes both through the static proxy to DataModule.provideLogoutManager. The
 * DAO it needs is the type CallHistoryDaoFactory produces.
 */
package com.valmebex.mobpay.component;

import com.valmebex.mobpay.database.dao.CallHistoryDao;
import com.valmebex.mobpay.util.UserPreferences;
import com.valmebex.mobpay.repository.LogoutManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Yields a LogoutManager. DataModule.provideLogoutManager builds it from preferences and the
 * call-history DAO.
 */
public final class CallLogRepositoryFactory implements Provider<LogoutManager> {
    private final DataModule module;

    private final Provider<UserPreferences> userPreferences;

    private final Provider<CallHistoryDao> callHistoryDao;

    public CallLogRepositoryFactory(DataModule module, Provider<UserPreferences> userPreferences, Provider<CallHistoryDao> callHistoryDao) {
        this.module = module;
        this.userPreferences = userPreferences;
        this.callHistoryDao = callHistoryDao;
    }

    /**
     * Static creator that forwards straight to the constructor. It adds no checks, so a null
     * Provider is only noticed when get() runs.
     */
    public static CallLogRepositoryFactory create(DataModule module, Provider<UserPreferences> userPreferences, Provider<CallHistoryDao> callHistoryDao) {
        return new CallLogRepositoryFactory(module, userPreferences, callHistoryDao);
    }

    public static LogoutManager proxyProvideLogoutManager(DataModule instance,
            UserPreferences userPreferences, CallHistoryDao callHistoryDao) {
        // Preferences come first, then the DAO, as provideLogoutManager takes them. The result passes
        // through Preconditions.checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(instance.provideLogoutManager(userPreferences, callHistoryDao));
    }

    @Override
    public LogoutManager get() {
        // Preferences are resolved before the DAO, so if both Providers fail, the preferences
        // failure is the one that surfaces.
        return proxyProvideLogoutManager(module, userPreferences.get(), callHistoryDao.get());
    }
}
