package com.valmebex.mobpay.component;

import com.google.gson.Gson;

import com.valmebex.mobpay.api.ApiService;
import com.valmebex.mobpay.util.UserPreferences;
import com.valmebex.mobpay.repository.LogoutManager;
import com.valmebex.mobpay.repository.ProfileRepository;
import com.facebook.appevents.AppEventsLogger;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Yields a app.di.MarketBinder from ApplicationModule.provideMarketBinder, which takes six inputs. The field named
 * callLogRepository supplies a LogoutManager.
 */
public final class ApiClientFactory implements Provider {
    private final ApplicationModule module;

    private final Provider<Gson> userSession;

    private final Provider<UserPreferences> dataStore;

    private final Provider<ApiService> appConfig;

    private final Provider<ProfileRepository> paymentService;

    private final Provider<LogoutManager> callLogRepository;

    private final Provider<AppEventsLogger> httpClientProvider;

    /**
     * Only keeps the seven references. No source is read at construction.
     */
    public ApiClientFactory(ApplicationModule module, Provider<Gson> userSession, Provider<UserPreferences> dataStore, Provider<ApiService> appConfig, Provider<ProfileRepository> paymentService, Provider<LogoutManager> callLogRepository, Provider<AppEventsLogger> httpClientProvider) {
        this.module = module;
        this.userSession = userSession;
        this.dataStore = dataStore;
        this.appConfig = appConfig;
        this.paymentService = paymentService;
        this.callLogRepository = callLogRepository;
        this.httpClientProvider = httpClientProvider;
    }

    public static ApiClientFactory create(ApplicationModule module, Provider<Gson> userSession, Provider<UserPreferences> dataStore, Provider<ApiService> appConfig, Provider<ProfileRepository> paymentService, Provider<LogoutManager> callLogRepository, Provider<AppEventsLogger> httpClientProvider) {
        return new ApiClientFactory(module, userSession, dataStore, appConfig, paymentService, callLogRepository, httpClientProvider);
    }

    /**
     * dataStore comes before appConfig here, matching provideMarketBinder. This is not the order the
     * AppModule factories use.
     */
    public static app.di.MarketBinder proxyProvideApiClient(ApplicationModule instance, Gson userSession, UserPreferences dataStore, ApiService appConfig, ProfileRepository paymentService, LogoutManager callLogRepository, AppEventsLogger httpClientProvider) {
        return Preconditions.checkNotNullFromProvides(instance.provideMarketBinder(userSession, dataStore, appConfig, paymentService, callLogRepository, httpClientProvider));
    }

    @Override
    public app.di.MarketBinder get() {
        // Reads all six sources and calls the module again on each call. Nothing is kept in this
        // class.
        return proxyProvideApiClient(module, userSession.get(), dataStore.get(), appConfig.get(), paymentService.get(), callLogRepository.get(), httpClientProvider.get());
    }
}
