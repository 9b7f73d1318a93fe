package com.valmebex.mobpay.component;

import android.content.Context;

import c.d.b.f_2;

import com.valmebex.mobpay.util.UserPreferences;

import d.b.b_2;

import f.a.a_2;

/**
 * Produces UserPreferences through AppModule2.provideUserPreferences from a Context and a session
 * value.
 */
public final class DataStoreFactory implements a_2 {
    private final AppModule2 module;

    private final a_2<Context> context;

    private final a_2<f_2> userSession;

    public DataStoreFactory(AppModule2 module, a_2<Context> context, a_2<f_2> userSession) {
        this.module = module;
        this.context = context;
        this.userSession = userSession;
    }

    public static DataStoreFactory create(AppModule2 module, a_2<Context> context, a_2<f_2> userSession) {
        return new DataStoreFactory(module, context, userSession);
    }

    public static UserPreferences proxyProvideDataStore(AppModule2 instance, Context context, f_2 userSession) {
        return b_2.c(instance.provideUserPreferences(context, userSession));
    }

    @Override
    public UserPreferences get() {
        // The Context is read from its source on every call. This class holds no built instance.
        return proxyProvideDataStore(module, context.get(), userSession.get());
    }
}
