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
public final class CallLogRepositoryFactory implements Provider {
    private final DataModule module;

    private final Provider<UserPreferences> dataStore;

    private final Provider<CallHistoryDao> callHistoryDao;

    public CallLogRepositoryFactory(DataModule module, Provider<UserPreferences> dataStore, Provider<CallHistoryDao> callHistoryDao) {
        this.module = module;
        this.dataStore = dataStore;
        this.callHistoryDao = callHistoryDao;
    }

    public static CallLogRepositoryFactory create(DataModule module, Provider<UserPreferences> dataStore, Provider<CallHistoryDao> callHistoryDao) {
        return new CallLogRepositoryFactory(module, dataStore, callHistoryDao);
    }

    public static LogoutManager proxyProvideCallLogRepository(DataModule instance,
            UserPreferences dataStore, CallHistoryDao callHistoryDao) {
        // Preferences come first, then the DAO, as provideLogoutManager takes them. The result passes
        // through Preconditions.checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(instance.provideLogoutManager(dataStore, callHistoryDao));
    }

    @Override
    public LogoutManager get() {
        return proxyProvideCallLogRepository(module, dataStore.get(), callHistoryDao.get());
    }
}
