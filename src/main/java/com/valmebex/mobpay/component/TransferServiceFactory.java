package com.valmebex.mobpay.component;

import android.content.Context;

import com.google.gson.Gson;

import com.valmebex.mobpay.repository.CountryRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Yields a CountryRepository, the type DialpadPresenterFactory takes, from
 * DataModule.provideCountryRepository with a Context and a session value.
 */
public final class TransferServiceFactory implements Provider {
    private final DataModule module;

    private final Provider<Context> context;

    private final Provider<Gson> userSession;

    public TransferServiceFactory(DataModule module, Provider<Context> context, Provider<Gson> userSession) {
        this.module = module;
        this.context = context;
        this.userSession = userSession;
    }

    public static TransferServiceFactory create(DataModule module, Provider<Context> context, Provider<Gson> userSession) {
        return new TransferServiceFactory(module, context, userSession);
    }

    public static CountryRepository proxyProvideTransferService(DataModule instance, Context context,
            Gson userSession) {
        return Preconditions.checkNotNullFromProvides(instance.provideCountryRepository(context, userSession));
    }

    @Override
    public CountryRepository get() {
        // Reads both sources on every call. Nothing is kept in this class.
        return proxyProvideTransferService(module, context.get(), userSession.get());
    }
}
