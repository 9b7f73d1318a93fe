package com.valmebex.mobpay.component;

import android.content.Context;

import com.google.gson.Gson;

import com.valmebex.mobpay.repository.ContactUsRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Yields a ContactUsRepository, the type ContactUsPresenterFactory takes as input. It comes from
 * DataModule.provideContactUsRepository with a Context and a session value.
 */
public final class HelpServiceFactory implements Provider {
    private final DataModule module;

    private final Provider<Context> context;

    private final Provider<Gson> userSession;

    public HelpServiceFactory(DataModule module, Provider<Context> context, Provider<Gson> userSession) {
        this.module = module;
        this.context = context;
        this.userSession = userSession;
    }

    public static HelpServiceFactory create(DataModule module, Provider<Context> context, Provider<Gson> userSession) {
        return new HelpServiceFactory(module, context, userSession);
    }

    public static ContactUsRepository proxyProvideHelpService(DataModule instance, Context context,
            Gson userSession) {
        return Preconditions.checkNotNullFromProvides(instance.provideContactUsRepository(context, userSession));
    }

    @Override
    public ContactUsRepository get() {
        // Both sources are read, and the module is called again, on each call.
        return proxyProvideHelpService(module, context.get(), userSession.get());
    }
}
