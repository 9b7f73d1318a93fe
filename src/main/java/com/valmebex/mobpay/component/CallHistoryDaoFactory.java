/*
 * Supplies CallHistoryDao for injection. Its get() obtains a CallHistoryDatabase from its Provider
 * and passes it to DataModule.provideCallHistoryDao through the static proxy, which rejects a null
 * result. A database must therefore be resolvable before any DAO can be produced.
 */
package com.valmebex.mobpay.component;

import com.valmebex.mobpay.database.CallHistoryDatabase;
import com.valmebex.mobpay.database.dao.CallHistoryDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CallHistoryDaoFactory implements Provider<CallHistoryDao> {
    private final DataModule module;

    private final Provider<CallHistoryDatabase> callHistoryDatabase;

    public CallHistoryDaoFactory(DataModule module,
            Provider<CallHistoryDatabase> callHistoryDatabase) {
        this.module = module;
        this.callHistoryDatabase = callHistoryDatabase;
    }

    public static CallHistoryDaoFactory create(DataModule module,
            Provider<CallHistoryDatabase> callHistoryDatabase) {
        return new CallHistoryDaoFactory(module, callHistoryDatabase);
    }

    public static CallHistoryDao proxyProvideCallHistoryDao(DataModule instance,
            CallHistoryDatabase callHistoryDatabase) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns no DAO.
        return Preconditions.checkNotNullFromProvides(instance.provideCallHistoryDao(callHistoryDatabase));
    }

    @Override
    public CallHistoryDao get() {
        return proxyProvideCallHistoryDao(module, callHistoryDatabase.get());
    }
}
