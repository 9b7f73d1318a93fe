/*
 * Supplies UserPreferences, which most other factories in this package take as an input. Each
 * get() resolves a Context and a Gson and passes them to ApplicationModule.provideUserPreferences
 * through the static proxy.
 */
package com.valmebex.mobpay.component;

import android.content.Context;

import com.google.gson.Gson;

import com.valmebex.mobpay.util.UserPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Produces UserPreferences through ApplicationModule.provideUserPreferences from a Context and a Gson
 * value.
 */
public final class DataStoreFactory implements Provider<UserPreferences> {
    private final ApplicationModule module;

    private final Provider<Context> context;

    private final Provider<Gson> gson;

    public DataStoreFactory(ApplicationModule module, Provider<Context> context, Provider<Gson> gson) {
        this.module = module;
        this.context = context;
        this.gson = gson;
    }

    public static DataStoreFactory create(ApplicationModule module, Provider<Context> context, Provider<Gson> gson) {
        return new DataStoreFactory(module, context, gson);
    }

    public static UserPreferences proxyProvideUserPreferences(ApplicationModule instance, Context context, Gson gson) {
        // checkNotNullFromProvides turns a null result into a NullPointerException, so dependents
        // never receive null preferences from here.
        return Preconditions.checkNotNullFromProvides(instance.provideUserPreferences(context, gson));
    }

    @Override
    public UserPreferences get() {
        // The Context is resolved before Gson, matching the module's parameter order.
        return proxyProvideUserPreferences(module, context.get(), gson.get());
    }
}
