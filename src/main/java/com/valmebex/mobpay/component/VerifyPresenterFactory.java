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
public final class VerifyPresenterFactory implements Provider {
    private final AppModule module;

    private final Provider<Gson> userSession;

    private final Provider<ApiService> appConfig;

    private final Provider<UserPreferences> dataStore;

    private final Provider<ProfileRepository> paymentService;

    public VerifyPresenterFactory(AppModule module, Provider<Gson> userSession, Provider<ApiService> appConfig, Provider<UserPreferences> dataStore, Provider<ProfileRepository> paymentService) {
        this.module = module;
        this.userSession = userSession;
        this.appConfig = appConfig;
        this.dataStore = dataStore;
        this.paymentService = paymentService;
    }

    public static VerifyPresenterFactory create(AppModule module, Provider<Gson> userSession, Provider<ApiService> appConfig, Provider<UserPreferences> dataStore, Provider<ProfileRepository> paymentService) {
        return new VerifyPresenterFactory(module, userSession, appConfig, dataStore, paymentService);
    }

    /**
     * The order is session, API, preferences, profile, which must match provideVerifyPresenter.
     */
    public static VerifyPresenter proxyProvideVerifyPresenter(AppModule instance, Gson userSession, ApiService appConfig, UserPreferences dataStore, ProfileRepository paymentService) {
        return Preconditions.checkNotNullFromProvides(instance.provideVerifyPresenter(userSession, appConfig, dataStore, paymentService));
    }

    @Override
    public VerifyPresenter get() {
        // Reads each source on every call. No presenter is cached in this class.
        return proxyProvideVerifyPresenter(module, userSession.get(), appConfig.get(), dataStore.get(), paymentService.get());
    }
}
