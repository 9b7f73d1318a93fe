package com.valmebex.mobpay.component;

import android.content.Context;

import c.d.b.f_2;

import com.valmebex.mobpay.repository.CountryRepository;

import d.b.b_2;

import f.a.a_2;

/**
 * Yields a CountryRepository, the type DialpadPresenterFactory takes, from
 * DataModule.provideTransferService with a Context and a session value.
 */
public final class TransferServiceFactory implements a_2 {
    private final DataModule module;

    private final a_2<Context> context;

    private final a_2<f_2> userSession;

    public TransferServiceFactory(DataModule module, a_2<Context> context, a_2<f_2> userSession) {
        this.module = module;
        this.context = context;
        this.userSession = userSession;
    }

    public static TransferServiceFactory create(DataModule module, a_2<Context> context, a_2<f_2> userSession) {
        return new TransferServiceFactory(module, context, userSession);
    }

    public static CountryRepository proxyProvideTransferService(DataModule instance, Context context,
            f_2 userSession) {
        return b_2.c(instance.provideTransferService(context, userSession));
    }

    @Override
    public CountryRepository get() {
        // Reads both sources on every call. Nothing is kept in this class.
        return proxyProvideTransferService(module, context.get(), userSession.get());
    }
}
