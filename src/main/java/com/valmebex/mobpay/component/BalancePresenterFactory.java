/*
 * Supplies BalanceTopUpPresenter instances for injection. The factory stores an AppModule and four
 * Providers. Its get() resolves the Gson, ApiService, UserPreferences and ProfileRepository values
 * and passes them to the static proxy, which calls the module.
 */
package com.valmebex.mobpay.component;

import com.google.gson.Gson;

import com.valmebex.mobpay.activity.balance.topup.BalanceTopUpPresenter;
import com.valmebex.mobpay.api.ApiService;
import com.valmebex.mobpay.util.UserPreferences;
import com.valmebex.mobpay.repository.ProfileRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a BalanceTopUpPresenter through AppModule.provideBalanceTopUpPresenter from four sources. It
 * keeps no result, so every get() calls the module again.
 */
public final class BalancePresenterFactory implements Provider<BalanceTopUpPresenter> {
    /**
     * Shared AppModule instance that provideBalanceTopUpPresenter is called on; it is final, so it
     * cannot be swapped after construction.
     */
    private final AppModule module;

    private final Provider<Gson> gson;

    private final Provider<ApiService> apiService;

    private final Provider<UserPreferences> userPreferences;

    private final Provider<ProfileRepository> profileRepository;

    public BalancePresenterFactory(AppModule module, Provider<Gson> gson, Provider<ApiService> apiService, Provider<UserPreferences> userPreferences, Provider<ProfileRepository> profileRepository) {
        this.module = module;
        this.gson = gson;
        this.apiService = apiService;
        this.userPreferences = userPreferences;
        this.profileRepository = profileRepository;
    }

    /**
     * Static entry point that only forwards to the constructor, keeping the argument order gson,
     * apiService, userPreferences, profileRepository.
     */
    public static BalancePresenterFactory create(AppModule module, Provider<Gson> gson, Provider<ApiService> apiService, Provider<UserPreferences> userPreferences, Provider<ProfileRepository> profileRepository) {
        return new BalancePresenterFactory(module, gson, apiService, userPreferences, profileRepository);
    }

    /**
     * Arguments go in the order provideBalanceTopUpPresenter takes them, and the module result passes
     * through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static BalanceTopUpPresenter proxyProvideBalanceTopUpPresenter(AppModule instance, Gson gson, ApiService apiService, UserPreferences userPreferences, ProfileRepository profileRepository) {
        return Preconditions.checkNotNullFromProvides(instance.provideBalanceTopUpPresenter(gson, apiService, userPreferences, profileRepository));
    }

    @Override
    public BalanceTopUpPresenter get() {
        // Each Provider.get() runs before the module call, in argument order. A failure in any one
        // of them stops the call before provideBalanceTopUpPresenter is reached.
        return proxyProvideBalanceTopUpPresenter(module, gson.get(), apiService.get(), userPreferences.get(), profileRepository.get());
    }
}
