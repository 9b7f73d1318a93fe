/*
 * Supplies an OrderModel from AppModule on request, with no other inputs.
 */
package com.valmebex.mobpay.component;

import com.valmebex.mobpay.form.field.OrderModel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Takes no sources. Each get() asks AppModule.provideOrderModel for an OrderModel, passed through
 * Preconditions.checkNotNullFromProvides.
 */
public final class AddressFieldPresenterFactory implements Provider<OrderModel> {
    private final AppModule module;

    public AddressFieldPresenterFactory(AppModule module) {
        this.module = module;
    }

    public static AddressFieldPresenterFactory create(AppModule module) {
        return new AddressFieldPresenterFactory(module);
    }

    /**
     * Static, so code already holding an AppModule can skip the factory object; Dagger's check
     * throws a NullPointerException if the module returns null.
     */
    public static OrderModel proxyProvideOrderModel(AppModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideOrderModel());
    }

    @Override
    public OrderModel get() {
        // Nothing is cached, so each call asks the module again and any reuse is up to the module.
        return proxyProvideOrderModel(module);
    }
}
