package com.valmebex.mobpay.component;

import c.d.b.f_2;

import com.valmebex.mobpay.api.ApiService;
import com.valmebex.mobpay.util.UserPreferences;
import com.valmebex.mobpay.repository.LogoutManager;
import com.valmebex.mobpay.repository.ProfileRepository;
import com.facebook.b0.g_2;

import d.b.b_2;

import f.a.a_2;

/**
 * Yields a c.b.b.a.o.a_2 from AppModule2.provideApiClient, which takes six inputs. The field named
 * callLogRepository supplies a LogoutManager.
 */
public final class ApiClientFactory implements a_2 {
    private final AppModule2 module;

    private final a_2<f_2> userSession;

    private final a_2<UserPreferences> dataStore;

    private final a_2<ApiService> appConfig;

    private final a_2<ProfileRepository> paymentService;

    private final a_2<LogoutManager> callLogRepository;

    private final a_2<g_2> httpClientProvider;

    /**
     * Only keeps the seven references. No source is read at construction.
     */
    public ApiClientFactory(AppModule2 module, a_2<f_2> userSession, a_2<UserPreferences> dataStore, a_2<ApiService> appConfig, a_2<ProfileRepository> paymentService, a_2<LogoutManager> callLogRepository, a_2<g_2> httpClientProvider) {
        this.module = module;
        this.userSession = userSession;
        this.dataStore = dataStore;
        this.appConfig = appConfig;
        this.paymentService = paymentService;
        this.callLogRepository = callLogRepository;
        this.httpClientProvider = httpClientProvider;
    }

    public static ApiClientFactory create(AppModule2 module, a_2<f_2> userSession, a_2<UserPreferences> dataStore, a_2<ApiService> appConfig, a_2<ProfileRepository> paymentService, a_2<LogoutManager> callLogRepository, a_2<g_2> httpClientProvider) {
        return new ApiClientFactory(module, userSession, dataStore, appConfig, paymentService, callLogRepository, httpClientProvider);
    }

    /**
     * dataStore comes before appConfig here, matching provideApiClient. This is not the order the
     * AppModule factories use.
     */
    public static c.b.b.a.o.a_2 proxyProvideApiClient(AppModule2 instance, f_2 userSession, UserPreferences dataStore, ApiService appConfig, ProfileRepository paymentService, LogoutManager callLogRepository, g_2 httpClientProvider) {
        return b_2.c(instance.provideApiClient(userSession, dataStore, appConfig, paymentService, callLogRepository, httpClientProvider));
    }

    @Override
    public c.b.b.a.o.a_2 get() {
        // Reads all six sources and calls the module again on each call. Nothing is kept in this
        // class.
        return proxyProvideApiClient(module, userSession.get(), dataStore.get(), appConfig.get(), paymentService.get(), callLogRepository.get(), httpClientProvider.get());
    }
}
