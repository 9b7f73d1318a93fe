package com.valmebex.mobpay.component;

import com.valmebex.mobpay.activity.profile.change.PhoneChangePresenter;
import com.valmebex.mobpay.api.ApiService;
import com.valmebex.mobpay.util.UserPreferences;
import com.valmebex.mobpay.repository.ProfileRepository;

import d.b.b_2;

import f.a.a_2;

/**
 * Builds a PhoneChangePresenter via AppModule.providePhoneChangeRepository. Unlike the verify and
 * top-up factories, it takes no session value, only the API, preferences and profile sources.
 */
public final class ProfileChangePresenterFactory implements a_2 {
    private final AppModule module;

    private final a_2<ApiService> appConfig;

    private final a_2<UserPreferences> dataStore;

    private final a_2<ProfileRepository> paymentService;

    public ProfileChangePresenterFactory(AppModule module, a_2<ApiService> appConfig, a_2<UserPreferences> dataStore, a_2<ProfileRepository> paymentService) {
        this.module = module;
        this.appConfig = appConfig;
        this.dataStore = dataStore;
        this.paymentService = paymentService;
    }

    public static ProfileChangePresenterFactory create(AppModule module, a_2<ApiService> appConfig, a_2<UserPreferences> dataStore, a_2<ProfileRepository> paymentService) {
        return new ProfileChangePresenterFactory(module, appConfig, dataStore, paymentService);
    }

    /**
     * Parameters stay in the order providePhoneChangeRepository expects. The result goes through
     * b_2.c.
     */
    public static PhoneChangePresenter proxyProvideProfileChangePresenter(AppModule instance, ApiService appConfig, UserPreferences dataStore, ProfileRepository paymentService) {
        return b_2.c(instance.providePhoneChangeRepository(appConfig, dataStore, paymentService));
    }

    @Override
    public PhoneChangePresenter get() {
        return proxyProvideProfileChangePresenter(module, appConfig.get(), dataStore.get(), paymentService.get());
    }
}
