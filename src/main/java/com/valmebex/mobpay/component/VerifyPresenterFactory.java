/*
 * Supplies VerifyPresenter instances. The factory stores an AppModule and Providers for Gson,
 * ApiService, UserPreferences and ProfileRepository. Each get() resolves all four and forwards
 * them through the static proxy to provideVerifyPresenter. No presenter is kept between calls.
 */
package com.valmebex.mobpay.component;

import com.google.gson.Gson;

import com.valmebex.mobpay.activity.auth.verify.VerifyPresenter;
import com.valmebex.mobpay.api.ApiService;
import com.valmebex.mobpay.util.UserPreferences;
import com.valmebex.mobpay.repository.ProfileRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a VerifyPresenter through AppModule.provideVerifyPresenter. It uses the same four source
 * types, in the same order, as BalancePresenterFactory.
 */
public final class VerifyPresenterFactory implements Provider<VerifyPresenter> {
    /**
     * Module whose provideVerifyPresenter builds the presenter; it is fixed at construction.
     */
    private final AppModule module;

    private final Provider<Gson> gson;

    private final Provider<ApiService> apiService;

    private final Provider<UserPreferences> userPreferences;

    private final Provider<ProfileRepository> profileRepository;

    public VerifyPresenterFactory(AppModule module, Provider<Gson> gson, Provider<ApiService> apiService, Provider<UserPreferences> userPreferences, Provider<ProfileRepository> profileRepository) {
        this.module = module;
        this.gson = gson;
        this.apiService = apiService;
        this.userPreferences = userPreferences;
        this.profileRepository = profileRepository;
    }

    /**
     * Static creator that forwards to the constructor without checks, so a null Provider surfaces
     * only when get() runs.
     */
    public static VerifyPresenterFactory create(AppModule module, Provider<Gson> gson, Provider<ApiService> apiService, Provider<UserPreferences> userPreferences, Provider<ProfileRepository> profileRepository) {
        return new VerifyPresenterFactory(module, gson, apiService, userPreferences, profileRepository);
    }

    /**
     * The order is Gson, API, preferences, profile, which must match provideVerifyPresenter.
     */
    public static VerifyPresenter proxyProvideVerifyPresenter(AppModule instance, Gson gson, ApiService apiService, UserPreferences userPreferences, ProfileRepository profileRepository) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null
        // instead of a presenter.
        return Preconditions.checkNotNullFromProvides(instance.provideVerifyPresenter(gson, apiService, userPreferences, profileRepository));
    }

    @Override
    public VerifyPresenter get() {
        // Providers are resolved left to right, Gson first and ProfileRepository last.
        return proxyProvideVerifyPresenter(module, gson.get(), apiService.get(), userPreferences.get(), profileRepository.get());
    }
}
