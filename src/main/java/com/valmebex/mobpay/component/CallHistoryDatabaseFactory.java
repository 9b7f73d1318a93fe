package com.valmebex.mobpay.component;

import android.content.Context;

import com.valmebex.mobpay.database.CallHistoryDatabase;

import d.b.b_2;

import f.a.a_2;

/**
 * Builds a CallHistoryDatabase through DataModule.provideCallHistoryDatabase from a Context alone.
 */
public final class CallHistoryDatabaseFactory implements a_2 {
    private final DataModule module;

    private final a_2<Context> context;

    public CallHistoryDatabaseFactory(DataModule module, a_2<Context> context) {
        this.module = module;
        this.context = context;
    }

    public static CallHistoryDatabaseFactory create(DataModule module, a_2<Context> context) {
        return new CallHistoryDatabaseFactory(module, context);
    }

    public static CallHistoryDatabase proxyProvideCallHistoryDatabase(DataModule instance,
            Context context) {
        return b_2.c(instance.provideCallHistoryDatabase(context));
    }

    @Override
    public CallHistoryDatabase get() {
        // Each call reads the Context and asks the module again. This class does not keep the
        // database.
        return proxyProvideCallHistoryDatabase(module, context.get());
    }
}
