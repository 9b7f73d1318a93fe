/*
 * Builds a CountryModel from AppModule with a Gson taken from a supplier at each get.
 */
package com.valmebex.mobpay.component;

import com.google.gson.Gson;

import com.valmebex.mobpay.form.field.CountryModel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Yields a CountryModel from AppModule.provideCountryModel, given one Gson value.
 */
public final class CountryModelFactory implements Provider<CountryModel> {
    private final AppModule module;

    /**
     * A supplier rather than a Gson, so no Gson is fetched until get runs.
     */
    private final Provider<Gson> gson;

    public CountryModelFactory(AppModule module, Provider<Gson> gson) {
        this.module = module;
        this.gson = gson;
    }

    public static CountryModelFactory create(AppModule module, Provider<Gson> gson) {
        return new CountryModelFactory(module, gson);
    }

    /**
     * Static for callers already holding a Gson; a null return from the module makes Dagger's
     * check throw a NullPointerException.
     */
    public static CountryModel proxyProvideCountryModel(AppModule instance, Gson gson) {
        return Preconditions.checkNotNullFromProvides(instance.provideCountryModel(gson));
    }

    @Override
    public CountryModel get() {
        // The Gson source is read again on every call.
        return proxyProvideCountryModel(module, gson.get());
    }
}
