package com.valmebex.mobpay.component;

import c.d.b.f_2;

import com.valmebex.mobpay.activity.auth.verify.VerifyPresenter;
import com.valmebex.mobpay.api.ApiService;
import com.valmebex.mobpay.util.UserPreferences;
import com.valmebex.mobpay.repository.ProfileRepository;

import d.b.b_2;

import f.a.a_2;

/**
 * Builds a VerifyPresenter through AppModule.provideVerifyRepository. It uses the same four source
 * types, in the same order, as BalancePresenterFactory.
 */
public final class VerifyPresenterFactory implements a_2 {
    private final AppModule module;

    private final a_2<f_2> userSession;

    private final a_2<ApiService> appConfig;

    private final a_2<UserPreferences> dataStore;

    private final a_2<ProfileRepository> paymentService;

    public VerifyPresenterFactory(AppModule module, a_2<f_2> userSession, a_2<ApiService> appConfig, a_2<UserPreferences> dataStore, a_2<ProfileRepository> paymentService) {
        this.module = module;
        this.userSession = userSession;
        this.appConfig = appConfig;
        this.dataStore = dataStore;
        this.paymentService = paymentService;
    }

    public static VerifyPresenterFactory create(AppModule module, a_2<f_2> userSession, a_2<ApiService> appConfig, a_2<UserPreferences> dataStore, a_2<ProfileRepository> paymentService) {
        return new VerifyPresenterFactory(module, userSession, appConfig, dataStore, paymentService);
    }

    /**
     * The order is session, API, preferences, profile, which must match provideVerifyRepository.
     */
    public static VerifyPresenter proxyProvideVerifyPresenter(AppModule instance, f_2 userSession, ApiService appConfig, UserPreferences dataStore, ProfileRepository paymentService) {
        return b_2.c(instance.provideVerifyRepository(userSession, appConfig, dataStore, paymentService));
    }

    @Override
    public VerifyPresenter get() {
        // Reads each source on every call. No presenter is cached in this class.
        return proxyProvideVerifyPresenter(module, userSession.get(), appConfig.get(), dataStore.get(), paymentService.get());
    }
}
