package com.valmebex.mobpay.component;

import android.content.Context;

import app.market.util.BitmapUtil;

import com.valmebex.mobpay.activity.hanpass.HanpassPresenter;
import com.valmebex.mobpay.api.ApiService;
import com.valmebex.mobpay.util.UserPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a HanpassPresenter via AppModule.provideHanpassPresenter. Go by the field types:
 * appConfig gives UserPreferences, dataStore gives BitmapUtil, and userSession gives ApiService.
 */
public final class HanpassPresenterFactory implements Provider {
    private final AppModule module;

    private final Provider<Context> context;

    private final Provider<UserPreferences> appConfig;

    private final Provider<BitmapUtil> dataStore;

    private final Provider<ApiService> userSession;

    public HanpassPresenterFactory(AppModule module, Provider<Context> context, Provider<UserPreferences> appConfig, Provider<BitmapUtil> dataStore, Provider<ApiService> userSession) {
        this.module = module;
        this.context = context;
        this.appConfig = appConfig;
        this.dataStore = dataStore;
        this.userSession = userSession;
    }

    public static HanpassPresenterFactory create(AppModule module, Provider<Context> context, Provider<UserPreferences> appConfig, Provider<BitmapUtil> dataStore, Provider<ApiService> userSession) {
        return new HanpassPresenterFactory(module, context, appConfig, dataStore, userSession);
    }

    /**
     * The order is Context, preferences, BitmapUtil, then API service, which is the order
     * provideHanpassPresenter takes.
     */
    public static HanpassPresenter proxyProvideHanpassPresenter(AppModule instance, Context context, UserPreferences appConfig, BitmapUtil dataStore, ApiService userSession) {
        return Preconditions.checkNotNullFromProvides(instance.provideHanpassPresenter(context, appConfig, dataStore, userSession));
    }

    @Override
    public HanpassPresenter get() {
        return proxyProvideHanpassPresenter(module, context.get(), appConfig.get(), dataStore.get(), userSession.get());
    }
}
