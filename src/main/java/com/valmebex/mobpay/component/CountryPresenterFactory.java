package com.valmebex.mobpay.component;

import com.valmebex.mobpay.activity.payment.country.CountryPresenter;
import com.valmebex.mobpay.api.ApiService;
import com.valmebex.mobpay.util.UserPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a CountryPresenter with AppModule.provideCountryPresenter from the API service and
 * preferences.
 */
public final class CountryPresenterFactory implements Provider {
    private final AppModule module;

    private final Provider<ApiService> appConfig;

    private final Provider<UserPreferences> dataStore;

    public CountryPresenterFactory(AppModule module, Provider<ApiService> appConfig, Provider<UserPreferences> dataStore) {
        this.module = module;
        this.appConfig = appConfig;
        this.dataStore = dataStore;
    }

    public static CountryPresenterFactory create(AppModule module, Provider<ApiService> appConfig, Provider<UserPreferences> dataStore) {
        return new CountryPresenterFactory(module, appConfig, dataStore);
    }

    public static CountryPresenter proxyProvideCountryPresenter(AppModule instance, ApiService appConfig, UserPreferences dataStore) {
        return Preconditions.checkNotNullFromProvides(instance.provideCountryPresenter(appConfig, dataStore));
    }

    @Override
    public CountryPresenter get() {
        // The API source is read first, then preferences. Both are read and the module is called
        // again on each call.
        return proxyProvideCountryPresenter(module, appConfig.get(), dataStore.get());
    }
}
