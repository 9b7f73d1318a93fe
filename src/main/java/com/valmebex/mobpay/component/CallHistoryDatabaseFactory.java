/*
 * Supplies CallHistoryDatabase for injection by pulling a Context from its Provider on each get()
 * and handing it to DataModule.provideCallHistoryDatabase through the static proxy.
 */
package com.valmebex.mobpay.component;

import android.content.Context;

import com.valmebex.mobpay.database.CallHistoryDatabase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CallHistoryDatabaseFactory implements Provider<CallHistoryDatabase> {
    private final DataModule module;

    private final Provider<Context> context;

    public CallHistoryDatabaseFactory(DataModule module, Provider<Context> context) {
        this.module = module;
        this.context = context;
    }

    public static CallHistoryDatabaseFactory create(DataModule module, Provider<Context> context) {
        return new CallHistoryDatabaseFactory(module, context);
    }

    public static CallHistoryDatabase proxyProvideCallHistoryDatabase(DataModule instance,
            Context context) {
        return Preconditions.checkNotNullFromProvides(instance.provideCallHistoryDatabase(context));
    }

    @Override
    public CallHistoryDatabase get() {
        // No instance is kept here and each call reaches the module again, so having one shared
        // database relies on scoping applied outside this class.
        return proxyProvideCallHistoryDatabase(module, context.get());
    }
}
