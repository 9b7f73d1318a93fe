/*
 * Returns a DatePresenter from AppModule each time get is called.
 */
package com.valmebex.mobpay.component;

import com.valmebex.mobpay.form.field.DatePresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Has no sources. Each get() returns a DatePresenter from AppModule.provideDatePresenter, passed
 * through Preconditions.checkNotNullFromProvides.
 */
public final class DatePresenterFactory implements Provider<DatePresenter> {
    private final AppModule module;

    public DatePresenterFactory(AppModule module) {
        this.module = module;
    }

    public static DatePresenterFactory create(AppModule module) {
        return new DatePresenterFactory(module);
    }

    /**
     * Static, so callers holding an AppModule can skip the factory; a null result from the module
     * throws a NullPointerException.
     */
    public static DatePresenter proxyProvideDatePresenter(AppModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideDatePresenter());
    }

    @Override
    public DatePresenter get() {
        // No result is stored, so each call asks the module again.
        return proxyProvideDatePresenter(module);
    }
}
