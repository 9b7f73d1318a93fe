package com.valmebex.mobpay.component;

import android.content.Context;

import com.valmebex.mobpay.api.ApiService;
import com.valmebex.mobpay.repository.BankRepository;

import d.b.b_2;

import f.a.a_2;

/**
 * Yields a BankRepository via DataModule.provideLocalHistoryStore from a Context and the API
 * service.
 */
public final class SettingsServiceFactory implements a_2 {
    private final DataModule module;

    private final a_2<Context> context;

    private final a_2<ApiService> appConfig;

    public SettingsServiceFactory(DataModule module, a_2<Context> context,
            a_2<ApiService> appConfig) {
        this.module = module;
        this.context = context;
        this.appConfig = appConfig;
    }

    public static SettingsServiceFactory create(DataModule module, a_2<Context> context, a_2<ApiService> appConfig) {
        return new SettingsServiceFactory(module, context, appConfig);
    }

    /**
     * The Context comes before the API service, as provideLocalHistoryStore takes them. The result
     * passes through b_2.c.
     */
    public static BankRepository proxyProvideSettingsService(DataModule instance, Context context,
            ApiService appConfig) {
        return b_2.c(instance.provideLocalHistoryStore(context, appConfig));
    }

    @Override
    public BankRepository get() {
        return proxyProvideSettingsService(module, context.get(), appConfig.get());
    }
}
