/*
 * Supplies app.di.MarketBinder for dependency injection. The constructor stores an
 * ApplicationModule and six Providers. Each get() pulls one value from every Provider and passes
 * them through the static proxy to ApplicationModule.provideMarketBinder. Nothing is cached, so
 * repeated get() calls reach the module and every Provider again, and any sharing of the result
 * depends on how callers scope this provider. The static create method and the static proxy let
 * callers build the factory, or call the module directly, without the constructor.
 */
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
 * Yields a app.di.MarketBinder from ApplicationModule.provideMarketBinder, which takes six inputs.
 */
public final class ApiClientFactory implements Provider<app.di.MarketBinder> {
    /**
     * The module whose provideMarketBinder does the construction. The reference is held, not
     * copied, so any state inside the module is shared by every get().
     */
    private final ApplicationModule module;

    private final Provider<Gson> gson;

    private final Provider<UserPreferences> userPreferences;

    private final Provider<ApiService> apiService;

    private final Provider<ProfileRepository> profileRepository;

    private final Provider<LogoutManager> logoutManager;

    private final Provider<AppEventsLogger> eventsLogger;

    public ApiClientFactory(ApplicationModule module, Provider<Gson> gson, Provider<UserPreferences> userPreferences, Provider<ApiService> apiService, Provider<ProfileRepository> profileRepository, Provider<LogoutManager> logoutManager, Provider<AppEventsLogger> eventsLogger) {
        this.module = module;
        this.gson = gson;
        this.userPreferences = userPreferences;
        this.apiService = apiService;
        this.profileRepository = profileRepository;
        this.logoutManager = logoutManager;
        this.eventsLogger = eventsLogger;
    }

    public static ApiClientFactory create(ApplicationModule module, Provider<Gson> gson, Provider<UserPreferences> userPreferences, Provider<ApiService> apiService, Provider<ProfileRepository> profileRepository, Provider<LogoutManager> logoutManager, Provider<AppEventsLogger> eventsLogger) {
        return new ApiClientFactory(module, gson, userPreferences, apiService, profileRepository, logoutManager, eventsLogger);
    }

    /**
     * userPreferences comes before apiService here, matching provideMarketBinder. This is not the order the
     * AppModule factories use.
     */
    public static app.di.MarketBinder proxyProvideMarketBinder(ApplicationModule instance, Gson gson, UserPreferences userPreferences, ApiService apiService, ProfileRepository profileRepository, LogoutManager logoutManager, AppEventsLogger eventsLogger) {
        // checkNotNullFromProvides throws a NullPointerException when provideMarketBinder returns
        // null, so this method never hands null back to its caller.
        return Preconditions.checkNotNullFromProvides(instance.provideMarketBinder(gson, userPreferences, apiService, profileRepository, logoutManager, eventsLogger));
    }

    @Override
    public app.di.MarketBinder get() {
        // Java evaluates arguments left to right, so the Providers are queried from gson through
        // eventsLogger in that order. Any side effects of building those values happen in that
        // order.
        return proxyProvideMarketBinder(module, gson.get(), userPreferences.get(), apiService.get(), profileRepository.get(), logoutManager.get(), eventsLogger.get());
    }
}
