/*
 * Supplies DialerPresenter instances. The factory holds an AppModule plus Providers for
 * UserPreferences, CountryRepository and CallHistoryDao. Each get() resolves all three and passes
 * them through the static proxy to provideDialerPresenter. The repository is the type
 * TransferServiceFactory yields and the DAO is the type CallHistoryDaoFactory yields, so both must
 * resolve before a presenter can be built.
 */
package com.valmebex.mobpay.component;

import com.valmebex.mobpay.activity.dialpad.DialerPresenter;
import com.valmebex.mobpay.database.dao.CallHistoryDao;
import com.valmebex.mobpay.util.UserPreferences;
import com.valmebex.mobpay.repository.CountryRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a DialerPresenter via AppModule.provideDialerPresenter.
 */
public final class DialpadPresenterFactory implements Provider<DialerPresenter> {
    private final AppModule module;

    private final Provider<UserPreferences> userPreferences;

    private final Provider<CountryRepository> countryRepository;

    /**
     * Provider of the call-history DAO. It is asked once per get(), so whether presenters share
     * one DAO depends on its scoping.
     */
    private final Provider<CallHistoryDao> callHistoryDao;

    public DialpadPresenterFactory(AppModule module, Provider<UserPreferences> userPreferences, Provider<CountryRepository> countryRepository, Provider<CallHistoryDao> callHistoryDao) {
        this.module = module;
        this.userPreferences = userPreferences;
        this.countryRepository = countryRepository;
        this.callHistoryDao = callHistoryDao;
    }

    public static DialpadPresenterFactory create(AppModule module, Provider<UserPreferences> userPreferences, Provider<CountryRepository> countryRepository, Provider<CallHistoryDao> callHistoryDao) {
        return new DialpadPresenterFactory(module, userPreferences, countryRepository, callHistoryDao);
    }

    public static DialerPresenter proxyProvideDialerPresenter(AppModule instance, UserPreferences userPreferences, CountryRepository countryRepository, CallHistoryDao callHistoryDao) {
        // The order is preferences, country repository, then DAO, which must match
        // provideDialerPresenter.
        return Preconditions.checkNotNullFromProvides(instance.provideDialerPresenter(userPreferences, countryRepository, callHistoryDao));
    }

    @Override
    public DialerPresenter get() {
        // Arguments are resolved left to right, so preferences are read before the repository and
        // the DAO are built.
        return proxyProvideDialerPresenter(module, userPreferences.get(), countryRepository.get(), callHistoryDao.get());
    }
}
