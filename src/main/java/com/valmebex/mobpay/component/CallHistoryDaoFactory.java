package com.valmebex.mobpay.component;

import com.valmebex.mobpay.database.CallHistoryDatabase;
import com.valmebex.mobpay.database.dao.CallHistoryDao;

import d.b.b_2;

import f.a.a_2;

/**
 * Yields a CallHistoryDao from DataModule.provideCallHistoryDao, given the database read from its
 * source.
 */
public final class CallHistoryDaoFactory implements a_2 {
    private final DataModule module;

    private final a_2<CallHistoryDatabase> callHistoryDatabase;

    public CallHistoryDaoFactory(DataModule module,
            a_2<CallHistoryDatabase> callHistoryDatabase) {
        this.module = module;
        this.callHistoryDatabase = callHistoryDatabase;
    }

    public static CallHistoryDaoFactory create(DataModule module,
            a_2<CallHistoryDatabase> callHistoryDatabase) {
        return new CallHistoryDaoFactory(module, callHistoryDatabase);
    }

    public static CallHistoryDao proxyProvideCallHistoryDao(DataModule instance,
            CallHistoryDatabase callHistoryDatabase) {
        return b_2.c(instance.provideCallHistoryDao(callHistoryDatabase));
    }

    @Override
    public CallHistoryDao get() {
        // Every call reads the database source and asks the module for a DAO again. Nothing is
        // cached here.
        return proxyProvideCallHistoryDao(module, callHistoryDatabase.get());
    }
}
