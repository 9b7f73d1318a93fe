package com.valmebex.mobpay.component;

import android.content.Context;

import c.d.b.f_2;

import com.valmebex.mobpay.repository.ContactUsRepository;

import d.b.b_2;

import f.a.a_2;

/**
 * Yields a ContactUsRepository, the type HelpPresenterFactory takes as input. It comes from
 * DataModule.provideHelpService with a Context and a session value.
 */
public final class HelpServiceFactory implements a_2 {
    private final DataModule module;

    private final a_2<Context> context;

    private final a_2<f_2> userSession;

    public HelpServiceFactory(DataModule module, a_2<Context> context, a_2<f_2> userSession) {
        this.module = module;
        this.context = context;
        this.userSession = userSession;
    }

    public static HelpServiceFactory create(DataModule module, a_2<Context> context, a_2<f_2> userSession) {
        return new HelpServiceFactory(module, context, userSession);
    }

    public static ContactUsRepository proxyProvideHelpService(DataModule instance, Context context,
            f_2 userSession) {
        return b_2.c(instance.provideHelpService(context, userSession));
    }

    @Override
    public ContactUsRepository get() {
        // Both sources are read, and the module is called again, on each call.
        return proxyProvideHelpService(module, context.get(), userSession.get());
    }
}
