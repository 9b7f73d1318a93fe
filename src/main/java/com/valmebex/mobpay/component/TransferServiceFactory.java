/*
 * Supplies a CountryRepository by resolving a Context and a Gson on every get() and passing them
 * through the static proxy to DataModule.provideCountryRepository.
 */
package com.valmebex.mobpay.component;

import android.content.Context;

import com.google.gson.Gson;

import com.valmebex.mobpay.repository.CountryRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Yields a CountryRepository, the type DialpadPresenterFactory takes, from
 * DataModule.provideCountryRepository with a Context and a Gson value.
 */
public final class TransferServiceFactory implements Provider<CountryRepository> {
    private final DataModule module;

    private final Provider<Context> context;

    private final Provider<Gson> gson;

    public TransferServiceFactory(DataModule module, Provider<Context> context, Provider<Gson> gson) {
        this.module = module;
        this.context = context;
        this.gson = gson;
    }

    public static TransferServiceFactory create(DataModule module, Provider<Context> context, Provider<Gson> gson) {
        return new TransferServiceFactory(module, context, gson);
    }

    public static CountryRepository proxyProvideCountryRepository(DataModule instance, Context context,
            Gson gson) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
        // this path never yields a null repository.
        return Preconditions.checkNotNullFromProvides(instance.provideCountryRepository(context, gson));
    }

    @Override
    public CountryRepository get() {
        // Each call reaches the module again, so having one shared repository depends on scoping
        // outside this class.
        return proxyProvideCountryRepository(module, context.get(), gson.get());
    }
}
