/*
 * Supplies PhoneChangePresenter instances. The factory holds an AppModule and Providers for
 * ApiService, UserPreferences and ProfileRepository. Each get() resolves them in that order and
 * hands them through the static proxy to providePhoneChangePresenter. Nothing is cached, so each
 * call returns whatever the module builds anew.
 */
package com.valmebex.mobpay.component;

import com.valmebex.mobpay.activity.profile.change.PhoneChangePresenter;
import com.valmebex.mobpay.api.ApiService;
import com.valmebex.mobpay.util.UserPreferences;
import com.valmebex.mobpay.repository.ProfileRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a PhoneChangePresenter via AppModule.providePhoneChangePresenter. Unlike the verify and
 * top-up factories, it takes no Gson value, only the API, preferences and profile sources.
 */
public final class ProfileChangePresenterFactory implements Provider<PhoneChangePresenter> {
    /**
     * Module that performs the construction. It is fixed when the factory is built and shared by
     * every call.
     */
    private final AppModule module;

    private final Provider<ApiService> apiService;

    private final Provider<UserPreferences> userPreferences;

    /**
     * Source of the profile repository, which the balance, verify and MarketBinder factories also
     * take. It is resolved once per get().
     */
    private final Provider<ProfileRepository> profileRepository;

    public ProfileChangePresenterFactory(AppModule module, Provider<ApiService> apiService, Provider<UserPreferences> userPreferences, Provider<ProfileRepository> profileRepository) {
        this.module = module;
        this.apiService = apiService;
        this.userPreferences = userPreferences;
        this.profileRepository = profileRepository;
    }

    /**
     * Forwards its arguments to the constructor unchanged. Providers are not checked for null
     * until get() uses them.
     */
    public static ProfileChangePresenterFactory create(AppModule module, Provider<ApiService> apiService, Provider<UserPreferences> userPreferences, Provider<ProfileRepository> profileRepository) {
        return new ProfileChangePresenterFactory(module, apiService, userPreferences, profileRepository);
    }

    /**
     * Parameters stay in the order providePhoneChangePresenter expects. The result goes through
     * Preconditions.checkNotNullFromProvides.
     */
    public static PhoneChangePresenter proxyProvidePhoneChangePresenter(AppModule instance, ApiService apiService, UserPreferences userPreferences, ProfileRepository profileRepository) {
        return Preconditions.checkNotNullFromProvides(instance.providePhoneChangePresenter(apiService, userPreferences, profileRepository));
    }

    @Override
    public PhoneChangePresenter get() {
        // A failure in any Provider stops the call before the module runs.
        return proxyProvidePhoneChangePresenter(module, apiService.get(), userPreferences.get(), profileRepository.get());
    }
}
