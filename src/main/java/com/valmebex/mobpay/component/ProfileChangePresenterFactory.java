package com.valmebex.mobpay.component;

import com.valmebex.mobpay.activity.profile.change.PhoneChangePresenter;
import com.valmebex.mobpay.api.ApiService;
import com.valmebex.mobpay.util.UserPreferences;
import com.valmebex.mobpay.repository.ProfileRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a PhoneChangePresenter via AppModule.providePhoneChangePresenter. Unlike the verify and
 * top-up factories, it takes no session value, only the API, preferences and profile sources.
 */
public final class ProfileChangePresenterFactory implements Provider {
    private final AppModule module;

    private final Provider<ApiService> appConfig;

    private final Provider<UserPreferences> dataStore;

    private final Provider<ProfileRepository> paymentService;

    public ProfileChangePresenterFactory(AppModule module, Provider<ApiService> appConfig, Provider<UserPreferences> dataStore, Provider<ProfileRepository> paymentService) {
        this.module = module;
        this.appConfig = appConfig;
        this.dataStore = dataStore;
        this.paymentService = paymentService;
    }

    public static ProfileChangePresenterFactory create(AppModule module, Provider<ApiService> appConfig, Provider<UserPreferences> dataStore, Provider<ProfileRepository> paymentService) {
        return new ProfileChangePresenterFactory(module, appConfig, dataStore, paymentService);
    }

    /**
     * Parameters stay in the order providePhoneChangePresenter expects. The result goes through
     * Preconditions.checkNotNullFromProvides.
     */
    public static PhoneChangePresenter proxyProvideProfileChangePresenter(AppModule instance, ApiService appConfig, UserPreferences dataStore, ProfileRepository paymentService) {
        return Preconditions.checkNotNullFromProvides(instance.providePhoneChangePresenter(appConfig, dataStore, paymentService));
    }

    @Override
    public PhoneChangePresenter get() {
        return proxyProvideProfileChangePresenter(module, appConfig.get(), dataStore.get(), paymentService.get());
    }
}
