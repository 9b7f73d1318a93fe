package com.valmebex.mobpay.component;

import com.google.gson.Gson;

import com.valmebex.mobpay.form.field.CountryModel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Yields a CountryModel from AppModule.provideCountryModel, given one session value.
 */
public final class CountryModelFactory implements Provider {
    private final AppModule module;

    private final Provider<Gson> userSession;

    public CountryModelFactory(AppModule module, Provider<Gson> userSession) {
        this.module = module;
        this.userSession = userSession;
    }

    public static CountryModelFactory create(AppModule module, Provider<Gson> userSession) {
        return new CountryModelFactory(module, userSession);
    }

    public static CountryModel proxyProvideBalanceState(AppModule instance, Gson userSession) {
        return Preconditions.checkNotNullFromProvides(instance.provideCountryModel(userSession));
    }

    @Override
    public CountryModel get() {
        // The session source is read again on every call.
        return proxyProvideBalanceState(module, userSession.get());
    }
}
