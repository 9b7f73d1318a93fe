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
public final class SettingsServiceFactory implements Provider {
    private final DataModule module;

    private final Provider<Context> context;

    private final Provider<ApiService> appConfig;

    public SettingsServiceFactory(DataModule module, Provider<Context> context,
            Provider<ApiService> appConfig) {
        this.module = module;
        this.context = context;
        this.appConfig = appConfig;
    }

    public static SettingsServiceFactory create(DataModule module, Provider<Context> context, Provider<ApiService> appConfig) {
        return new SettingsServiceFactory(module, context, appConfig);
    }

    /**
     * The Context comes before the API service, as provideBankRepository takes them. The result
     * passes through Preconditions.checkNotNullFromProvides.
     */
    public static BankRepository proxyProvideSettingsService(DataModule instance, Context context,
            ApiService appConfig) {
        return Preconditions.checkNotNullFromProvides(instance.provideBankRepository(context, appConfig));
    }

    @Override
    public BankRepository get() {
        return proxyProvideSettingsService(module, context.get(), appConfig.get());
    }
}
