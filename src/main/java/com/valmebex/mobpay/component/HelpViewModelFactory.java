package com.valmebex.mobpay.component;

import com.valmebex.mobpay.activity.help.FaqPresenter;
import com.valmebex.mobpay.api.ApiService;
import com.valmebex.mobpay.util.UserPreferences;

import d.b.b_2;

import f.a.a_2;

/**
 * Builds a FaqPresenter via AppModule.provideFaqRepository. Preferences come before the API
 * service here, the reverse of CountryPresenterFactory.
 */
public final class HelpViewModelFactory implements a_2 {
    private final AppModule module;

    private final a_2<UserPreferences> dataStore;

    private final a_2<ApiService> appConfig;

    public HelpViewModelFactory(AppModule module, a_2<UserPreferences> dataStore, a_2<ApiService> appConfig) {
        this.module = module;
        this.dataStore = dataStore;
        this.appConfig = appConfig;
    }

    public static HelpViewModelFactory create(AppModule module, a_2<UserPreferences> dataStore,
            a_2<ApiService> appConfig) {
        return new HelpViewModelFactory(module, dataStore, appConfig);
    }

    public static FaqPresenter proxyProvideHelpViewModel(AppModule instance, UserPreferences dataStore, ApiService appConfig) {
        return b_2.c(instance.provideFaqRepository(dataStore, appConfig));
    }

    @Override
    public FaqPresenter get() {
        // Both sources are read and the module is called again on each call.
        return proxyProvideHelpViewModel(module, dataStore.get(), appConfig.get());
    }
}
