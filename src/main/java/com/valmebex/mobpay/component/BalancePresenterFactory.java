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
public final class BalancePresenterFactory implements Provider {
    private final AppModule module;

    private final Provider<Gson> userSession;

    private final Provider<ApiService> appConfig;

    private final Provider<UserPreferences> dataStore;

    private final Provider<ProfileRepository> paymentService;

    /**
     * Only stores the sources. None is read until get() runs.
     */
    public BalancePresenterFactory(AppModule module, Provider<Gson> userSession, Provider<ApiService> appConfig, Provider<UserPreferences> dataStore, Provider<ProfileRepository> paymentService) {
        this.module = module;
        this.userSession = userSession;
        this.appConfig = appConfig;
        this.dataStore = dataStore;
        this.paymentService = paymentService;
    }

    public static BalancePresenterFactory create(AppModule module, Provider<Gson> userSession, Provider<ApiService> appConfig, Provider<UserPreferences> dataStore, Provider<ProfileRepository> paymentService) {
        return new BalancePresenterFactory(module, userSession, appConfig, dataStore, paymentService);
    }

    /**
     * Arguments go in the order provideBalanceTopUpPresenter takes them, and the module result passes
     * through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static BalanceTopUpPresenter proxyProvideBalancePresenter(AppModule instance, Gson userSession, ApiService appConfig, UserPreferences dataStore, ProfileRepository paymentService) {
        return Preconditions.checkNotNullFromProvides(instance.provideBalanceTopUpPresenter(userSession, appConfig, dataStore, paymentService));
    }

    @Override
    public BalanceTopUpPresenter get() {
        return proxyProvideBalancePresenter(module, userSession.get(), appConfig.get(), dataStore.get(), paymentService.get());
    }
}
