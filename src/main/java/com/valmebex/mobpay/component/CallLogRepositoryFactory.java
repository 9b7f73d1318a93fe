package com.valmebex.mobpay.component;

import com.valmebex.mobpay.database.dao.CallHistoryDao;
import com.valmebex.mobpay.util.UserPreferences;
import com.valmebex.mobpay.repository.LogoutManager;

import d.b.b_2;

import f.a.a_2;

/**
 * Yields a LogoutManager. DataModule.provideAuthHelper builds it from preferences and the
 * call-history DAO.
 */
public final class CallLogRepositoryFactory implements a_2 {
    private final DataModule module;

    private final a_2<UserPreferences> dataStore;

    private final a_2<CallHistoryDao> callHistoryDao;

    public CallLogRepositoryFactory(DataModule module, a_2<UserPreferences> dataStore, a_2<CallHistoryDao> callHistoryDao) {
        this.module = module;
        this.dataStore = dataStore;
        this.callHistoryDao = callHistoryDao;
    }

    public static CallLogRepositoryFactory create(DataModule module, a_2<UserPreferences> dataStore, a_2<CallHistoryDao> callHistoryDao) {
        return new CallLogRepositoryFactory(module, dataStore, callHistoryDao);
    }

    public static LogoutManager proxyProvideCallLogRepository(DataModule instance,
            UserPreferences dataStore, CallHistoryDao callHistoryDao) {
        // Preferences come first, then the DAO, as provideAuthHelper takes them. The result passes
        // through b_2.c.
        return b_2.c(instance.provideAuthHelper(dataStore, callHistoryDao));
    }

    @Override
    public LogoutManager get() {
        return proxyProvideCallLogRepository(module, dataStore.get(), callHistoryDao.get());
    }
}
