/*
 * Supplies ContactUsRepository by resolving a Context and a Gson on each get() and passing them to
 * DataModule.provideContactUsRepository through the static proxy. It takes the same inputs as
 * TransferServiceFactory but calls a different module method.
 */
package com.valmebex.mobpay.component;

import android.content.Context;

import com.google.gson.Gson;

import com.valmebex.mobpay.repository.ContactUsRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Yields a ContactUsRepository, the type ContactUsPresenterFactory takes as input. It comes from
 * DataModule.provideContactUsRepository with a Context and a Gson value.
 */
public final class HelpServiceFactory implements Provider<ContactUsRepository> {
    private final DataModule module;

    private final Provider<Context> context;

    private final Provider<Gson> gson;

    public HelpServiceFactory(DataModule module, Provider<Context> context, Provider<Gson> gson) {
        this.module = module;
        this.context = context;
        this.gson = gson;
    }

    public static HelpServiceFactory create(DataModule module, Provider<Context> context, Provider<Gson> gson) {
        return new HelpServiceFactory(module, context, gson);
    }

    public static ContactUsRepository proxyProvideContactUsRepository(DataModule instance, Context context,
            Gson gson) {
        // A null repository from the module becomes a NullPointerException from
        // checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(instance.provideContactUsRepository(context, gson));
    }

    @Override
    public ContactUsRepository get() {
        // No result is stored, so each call builds through the module again unless scoping
        // elsewhere caches it.
        return proxyProvideContactUsRepository(module, context.get(), gson.get());
    }
}
