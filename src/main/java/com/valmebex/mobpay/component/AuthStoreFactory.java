package com.valmebex.mobpay.component;

import com.valmebex.mobpay.form.field.DatePresenter;

import d.b.b_2;

import f.a.a_2;

/**
 * Has no sources. Each get() returns a DatePresenter from AppModule.provideNewsModel, passed
 * through b_2.c.
 */
public final class AuthStoreFactory implements a_2 {
    private final AppModule module;

    public AuthStoreFactory(AppModule module) {
        this.module = module;
    }

    public static AuthStoreFactory create(AppModule module) {
        return new AuthStoreFactory(module);
    }

    public static DatePresenter proxyProvideAuthStore(AppModule instance) {
        return b_2.c(instance.provideNewsModel());
    }

    @Override
    public DatePresenter get() {
        return proxyProvideAuthStore(module);
    }
}
