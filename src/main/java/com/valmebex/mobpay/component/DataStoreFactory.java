package com.valmebex.mobpay.component;

import android.content.Context;

import com.google.gson.Gson;

import com.valmebex.mobpay.util.UserPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Produces UserPreferences through ApplicationModule.provideUserPreferences from a Context and a session
 * value.
 */
public final class DataStoreFactory implements Provider {
    private final ApplicationModule module;

    private final Provider<Context> context;

    private final Provider<Gson> userSession;

    public DataStoreFactory(ApplicationModule module, Provider<Context> context, Provider<Gson> userSession) {
        this.module = module;
        this.context = context;
        this.userSession = userSession;
    }

    public static DataStoreFactory create(ApplicationModule module, Provider<Context> context, Provider<Gson> userSession) {
        return new DataStoreFactory(module, context, userSession);
    }

    public static UserPreferences proxyProvideDataStore(ApplicationModule instance, Context context, Gson userSession) {
        return Preconditions.checkNotNullFromProvides(instance.provideUserPreferences(context, userSession));
    }

    @Override
    public UserPreferences get() {
        // The Context is read from its source on every call. This class holds no built instance.
        return proxyProvideDataStore(module, context.get(), userSession.get());
    }
}
