/*
 * Supplies CountryPresenter instances. Each get() resolves an ApiService and UserPreferences and
 * passes them to AppModule.provideCountryPresenter through the static proxy, with no caching
 * between calls.
 */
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
public final class CountryPresenterFactory implements Provider<CountryPresenter> {
    private final AppModule module;

    private final Provider<ApiService> apiService;

    private final Provider<UserPreferences> userPreferences;

    public CountryPresenterFactory(AppModule module, Provider<ApiService> apiService, Provider<UserPreferences> userPreferences) {
        this.module = module;
        this.apiService = apiService;
        this.userPreferences = userPreferences;
    }

    public static CountryPresenterFactory create(AppModule module, Provider<ApiService> apiService, Provider<UserPreferences> userPreferences) {
        return new CountryPresenterFactory(module, apiService, userPreferences);
    }

    public static CountryPresenter proxyProvideCountryPresenter(AppModule instance, ApiService apiService, UserPreferences userPreferences) {
        // The module receives the API service first and preferences second. The null check on its
        // result throws a NullPointerException rather than returning null.
        return Preconditions.checkNotNullFromProvides(instance.provideCountryPresenter(apiService, userPreferences));
    }

    @Override
    public CountryPresenter get() {
        // Both Providers are queried on every call, so two presenters get the same service only if
        // those Providers return a shared one.
        return proxyProvideCountryPresenter(module, apiService.get(), userPreferences.get());
    }
}
