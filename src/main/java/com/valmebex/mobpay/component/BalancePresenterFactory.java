package com.valmebex.mobpay.component;

import c.d.b.f_2;

import com.valmebex.mobpay.activity.balance.topup.BalanceTopUpPresenter;
import com.valmebex.mobpay.api.ApiService;
import com.valmebex.mobpay.util.UserPreferences;
import com.valmebex.mobpay.repository.ProfileRepository;

import d.b.b_2;

import f.a.a_2;

/**
 * Builds a BalanceTopUpPresenter through AppModule.provideBalanceDataSource from four sources. It
 * keeps no result, so every get() calls the module again.
 */
public final class BalancePresenterFactory implements a_2 {
    private final AppModule module;

    private final a_2<f_2> userSession;

    private final a_2<ApiService> appConfig;

    private final a_2<UserPreferences> dataStore;

    private final a_2<ProfileRepository> paymentService;

    /**
     * Only stores the sources. None is read until get() runs.
     */
    public BalancePresenterFactory(AppModule module, a_2<f_2> userSession, a_2<ApiService> appConfig, a_2<UserPreferences> dataStore, a_2<ProfileRepository> paymentService) {
        this.module = module;
        this.userSession = userSession;
        this.appConfig = appConfig;
        this.dataStore = dataStore;
        this.paymentService = paymentService;
    }

    public static BalancePresenterFactory create(AppModule module, a_2<f_2> userSession, a_2<ApiService> appConfig, a_2<UserPreferences> dataStore, a_2<ProfileRepository> paymentService) {
        return new BalancePresenterFactory(module, userSession, appConfig, dataStore, paymentService);
    }

    /**
     * Arguments go in the order provideBalanceDataSource takes them, and the module result passes
     * through b_2.c before it is returned.
     */
    public static BalanceTopUpPresenter proxyProvideBalancePresenter(AppModule instance, f_2 userSession, ApiService appConfig, UserPreferences dataStore, ProfileRepository paymentService) {
        return b_2.c(instance.provideBalanceDataSource(userSession, appConfig, dataStore, paymentService));
    }

    @Override
    public BalanceTopUpPresenter get() {
        return proxyProvideBalancePresenter(module, userSession.get(), appConfig.get(), dataStore.get(), paymentService.get());
    }
}
