package com.valmebex.mobpay.component;

import com.valmebex.mobpay.activity.help.FaqPresenter;
import com.valmebex.mobpay.api.ApiService;
import com.valmebex.mobpay.util.UserPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a FaqPresenter via AppModule.provideFaqPresenter. Preferences come before the API
 * service here, the reverse of CountryPresenterFactory.
 */
public final class HelpViewModelFactory implements Provider {
    private final AppModule module;

    private final Provider<UserPreferences> dataStore;

    private final Provider<ApiService> appConfig;

    public HelpViewModelFactory(AppModule module, Provider<UserPreferences> dataStore, Provider<ApiService> appConfig) {
        this.module = module;
        this.dataStore = dataStore;
        this.appConfig = appConfig;
    }

    public static HelpViewModelFactory create(AppModule module, Provider<UserPreferences> dataStore,
            Provider<ApiService> appConfig) {
        return new HelpViewModelFactory(module, dataStore, appConfig);
    }

    public static FaqPresenter proxyProvideHelpViewModel(AppModule instance, UserPreferences dataStore, ApiService appConfig) {
        return Preconditions.checkNotNullFromProvides(instance.provideFaqPresenter(dataStore, appConfig));
    }

    @Override
    public FaqPresenter get() {
        // Both sources are read and the module is called again on each call.
        return proxyProvideHelpViewModel(module, dataStore.get(), appConfig.get());
    }
}
