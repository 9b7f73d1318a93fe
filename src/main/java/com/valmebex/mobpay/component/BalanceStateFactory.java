package com.valmebex.mobpay.component;

import c.d.b.f_2;

import com.valmebex.mobpay.form.field.CountryModel;

import d.b.b_2;

import f.a.a_2;

/**
 * Yields a CountryModel from AppModule.provideCountryModel, given one session value.
 */
public final class BalanceStateFactory implements a_2 {
    private final AppModule module;

    private final a_2<f_2> userSession;

    public BalanceStateFactory(AppModule module, a_2<f_2> userSession) {
        this.module = module;
        this.userSession = userSession;
    }

    public static BalanceStateFactory create(AppModule module, a_2<f_2> userSession) {
        return new BalanceStateFactory(module, userSession);
    }

    public static CountryModel proxyProvideBalanceState(AppModule instance, f_2 userSession) {
        return b_2.c(instance.provideCountryModel(userSession));
    }

    @Override
    public CountryModel get() {
        // The session source is read again on every call.
        return proxyProvideBalanceState(module, userSession.get());
    }
}
