package com.valmebex.mobpay.component;

import com.valmebex.mobpay.activity.payment.country.CountryPresenter;
import com.valmebex.mobpay.api.ApiService;
import com.valmebex.mobpay.util.UserPreferences;

import d.b.b_2;

import f.a.a_2;

/**
 * Builds a CountryPresenter with AppModule.provideCountriesRepository from the API service and
 * preferences.
 */
public final class CountryPresenterFactory implements a_2 {
    private final AppModule module;

    private final a_2<ApiService> appConfig;

    private final a_2<UserPreferences> dataStore;

    public CountryPresenterFactory(AppModule module, a_2<ApiService> appConfig, a_2<UserPreferences> dataStore) {
        this.module = module;
        this.appConfig = appConfig;
        this.dataStore = dataStore;
    }

    public static CountryPresenterFactory create(AppModule module, a_2<ApiService> appConfig, a_2<UserPreferences> dataStore) {
        return new CountryPresenterFactory(module, appConfig, dataStore);
    }

    public static CountryPresenter proxyProvideCountryPresenter(AppModule instance, ApiService appConfig, UserPreferences dataStore) {
        return b_2.c(instance.provideCountriesRepository(appConfig, dataStore));
    }

    @Override
    public CountryPresenter get() {
        // The API source is read first, then preferences. Both are read and the module is called
        // again on each call.
        return proxyProvideCountryPresenter(module, appConfig.get(), dataStore.get());
    }
}
