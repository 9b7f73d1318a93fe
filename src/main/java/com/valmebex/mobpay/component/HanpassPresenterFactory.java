package com.valmebex.mobpay.component;

import android.content.Context;

import app.market.util.d_2;

import com.valmebex.mobpay.activity.hanpass.HanpassPresenter;
import com.valmebex.mobpay.api.ApiService;
import com.valmebex.mobpay.util.UserPreferences;

import d.b.b_2;

import f.a.a_2;

/**
 * Builds a HanpassPresenter via AppModule.provideHanpassRepository. Go by the field types:
 * appConfig gives UserPreferences, dataStore gives d_2, and userSession gives ApiService.
 */
public final class HanpassPresenterFactory implements a_2 {
    private final AppModule module;

    private final a_2<Context> context;

    private final a_2<UserPreferences> appConfig;

    private final a_2<d_2> dataStore;

    private final a_2<ApiService> userSession;

    public HanpassPresenterFactory(AppModule module, a_2<Context> context, a_2<UserPreferences> appConfig, a_2<d_2> dataStore, a_2<ApiService> userSession) {
        this.module = module;
        this.context = context;
        this.appConfig = appConfig;
        this.dataStore = dataStore;
        this.userSession = userSession;
    }

    public static HanpassPresenterFactory create(AppModule module, a_2<Context> context, a_2<UserPreferences> appConfig, a_2<d_2> dataStore, a_2<ApiService> userSession) {
        return new HanpassPresenterFactory(module, context, appConfig, dataStore, userSession);
    }

    /**
     * The order is Context, preferences, d_2, then API service, which is the order
     * provideHanpassRepository takes.
     */
    public static HanpassPresenter proxyProvideHanpassPresenter(AppModule instance, Context context, UserPreferences appConfig, d_2 dataStore, ApiService userSession) {
        return b_2.c(instance.provideHanpassRepository(context, appConfig, dataStore, userSession));
    }

    @Override
    public HanpassPresenter get() {
        return proxyProvideHanpassPresenter(module, context.get(), appConfig.get(), dataStore.get(), userSession.get());
    }
}
