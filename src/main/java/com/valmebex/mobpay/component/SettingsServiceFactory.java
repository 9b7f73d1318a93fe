/*
 * Supplies a BankRepository. Each get() resolves a Context and an ApiService from their Providers
 * and passes them through the static proxy to DataModule.provideBankRepository. It is the only
 * DataModule factory here that needs the API service.
 */
package com.valmebex.mobpay.component;

import android.content.Context;

import com.valmebex.mobpay.api.ApiService;
import com.valmebex.mobpay.repository.BankRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Yields a BankRepository via DataModule.provideBankRepository from a Context and the API
 * service.
 */
public final class SettingsServiceFactory implements Provider<BankRepository> {
    private final DataModule module;

    private final Provider<Context> context;

    private final Provider<ApiService> apiService;

    public SettingsServiceFactory(DataModule module, Provider<Context> context,
            Provider<ApiService> apiService) {
        this.module = module;
        this.context = context;
        this.apiService = apiService;
    }

    /**
     * Static creator that forwards its arguments unchanged to the constructor.
     */
    public static SettingsServiceFactory create(DataModule module, Provider<Context> context, Provider<ApiService> apiService) {
        return new SettingsServiceFactory(module, context, apiService);
    }

    /**
     * The Context comes before the API service, as provideBankRepository takes them. The result
     * passes through Preconditions.checkNotNullFromProvides.
     */
    public static BankRepository proxyProvideBankRepository(DataModule instance, Context context,
            ApiService apiService) {
        return Preconditions.checkNotNullFromProvides(instance.provideBankRepository(context, apiService));
    }

    @Override
    public BankRepository get() {
        // The Context is resolved before the API service, and nothing is cached between calls.
        return proxyProvideBankRepository(module, context.get(), apiService.get());
    }
}
