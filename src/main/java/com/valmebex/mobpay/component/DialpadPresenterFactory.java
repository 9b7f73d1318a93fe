package com.valmebex.mobpay.component;

import com.valmebex.mobpay.activity.dialpad.DialerPresenter;
import com.valmebex.mobpay.database.dao.CallHistoryDao;
import com.valmebex.mobpay.util.UserPreferences;
import com.valmebex.mobpay.repository.CountryRepository;

import d.b.b_2;

import f.a.a_2;

/**
 * Builds a DialerPresenter via AppModule.provideDialPadViewModel. Go by the field types: appConfig
 * supplies UserPreferences and transferService supplies a CountryRepository.
 */
public final class DialpadPresenterFactory implements a_2 {
    private final AppModule module;

    private final a_2<UserPreferences> appConfig;

    private final a_2<CountryRepository> transferService;

    private final a_2<CallHistoryDao> callHistoryDao;

    public DialpadPresenterFactory(AppModule module, a_2<UserPreferences> appConfig, a_2<CountryRepository> transferService, a_2<CallHistoryDao> callHistoryDao) {
        this.module = module;
        this.appConfig = appConfig;
        this.transferService = transferService;
        this.callHistoryDao = callHistoryDao;
    }

    public static DialpadPresenterFactory create(AppModule module, a_2<UserPreferences> appConfig, a_2<CountryRepository> transferService, a_2<CallHistoryDao> callHistoryDao) {
        return new DialpadPresenterFactory(module, appConfig, transferService, callHistoryDao);
    }

    public static DialerPresenter proxyProvideDialpadPresenter(AppModule instance, UserPreferences appConfig, CountryRepository transferService, CallHistoryDao callHistoryDao) {
        // The order is preferences, country repository, then DAO, which must match
        // provideDialPadViewModel.
        return b_2.c(instance.provideDialPadViewModel(appConfig, transferService, callHistoryDao));
    }

    @Override
    public DialerPresenter get() {
        return proxyProvideDialpadPresenter(module, appConfig.get(), transferService.get(), callHistoryDao.get());
    }
}
