package com.valmebex.mobpay.component;

import com.valmebex.mobpay.form.field.OrderModel;

import d.b.b_2;

import f.a.a_2;

/**
 * Takes no sources. Each get() asks AppModule.provideOrderModel for an OrderModel, passed through
 * b_2.c.
 */
public final class TokenStoreFactory implements a_2 {
    private final AppModule module;

    public TokenStoreFactory(AppModule module) {
        this.module = module;
    }

    public static TokenStoreFactory create(AppModule module) {
        return new TokenStoreFactory(module);
    }

    public static OrderModel proxyProvideTokenStore(AppModule instance) {
        return b_2.c(instance.provideOrderModel());
    }

    @Override
    public OrderModel get() {
        return proxyProvideTokenStore(module);
    }
}
