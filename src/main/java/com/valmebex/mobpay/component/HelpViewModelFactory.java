/*
 * Supplies FaqPresenter instances. Its get() resolves UserPreferences and an ApiService and
 * forwards them through the static proxy to AppModule.provideFaqPresenter, keeping nothing between
 * calls.
 */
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
public final class HelpViewModelFactory implements Provider<FaqPresenter> {
    private final AppModule module;

    private final Provider<UserPreferences> userPreferences;

    private final Provider<ApiService> apiService;

    public HelpViewModelFactory(AppModule module, Provider<UserPreferences> userPreferences, Provider<ApiService> apiService) {
        this.module = module;
        this.userPreferences = userPreferences;
        this.apiService = apiService;
    }

    public static HelpViewModelFactory create(AppModule module, Provider<UserPreferences> userPreferences,
            Provider<ApiService> apiService) {
        return new HelpViewModelFactory(module, userPreferences, apiService);
    }

    public static FaqPresenter proxyProvideFaqPresenter(AppModule instance, UserPreferences userPreferences, ApiService apiService) {
        // The argument order must follow provideFaqPresenter's parameters, preferences before
        // service. The result is null-checked, and a null throws a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideFaqPresenter(userPreferences, apiService));
    }

    @Override
    public FaqPresenter get() {
        // Both Providers are queried afresh for every presenter, preferences first.
        return proxyProvideFaqPresenter(module, userPreferences.get(), apiService.get());
    }
}
