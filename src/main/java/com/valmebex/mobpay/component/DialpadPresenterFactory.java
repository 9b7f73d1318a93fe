package com.valmebex.mobpay.component;

import com.valmebex.mobpay.activity.dialpad.DialerPresenter;
import com.valmebex.mobpay.database.dao.CallHistoryDao;
import com.valmebex.mobpay.util.UserPreferences;
import com.valmebex.mobpay.repository.CountryRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a DialerPresenter via AppModule.provideDialerPresenter. Go by the field types: appConfig
 * supplies UserPreferences and transferService supplies a CountryRepository.
 */
public final class DialpadPresenterFactory implements Provider {
    private final AppModule module;

    private final Provider<UserPreferences> appConfig;

    private final Provider<CountryRepository> transferService;

    private final Provider<CallHistoryDao> callHistoryDao;

    public DialpadPresenterFactory(AppModule module, Provider<UserPreferences> appConfig, Provider<CountryRepository> transferService, Provider<CallHistoryDao> callHistoryDao) {
        this.module = module;
        this.appConfig = appConfig;
        this.transferService = transferService;
        this.callHistoryDao = callHistoryDao;
    }

    public static DialpadPresenterFactory create(AppModule module, Provider<UserPreferences> appConfig, Provider<CountryRepository> transferService, Provider<CallHistoryDao> callHistoryDao) {
        return new DialpadPresenterFactory(module, appConfig, transferService, callHistoryDao);
    }

    public static DialerPresenter proxyProvideDialpadPresenter(AppModule instance, UserPreferences appConfig, CountryRepository transferService, CallHistoryDao callHistoryDao) {
        // The order is preferences, country repository, then DAO, which must match
        // provideDialerPresenter.
        return Preconditions.checkNotNullFromProvides(instance.provideDialerPresenter(appConfig, transferService, callHistoryDao));
    }

    @Override
    public DialerPresenter get() {
        return proxyProvideDialpadPresenter(module, appConfig.get(), transferService.get(), callHistoryDao.get());
    }
}
