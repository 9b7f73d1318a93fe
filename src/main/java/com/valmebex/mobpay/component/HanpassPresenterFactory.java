/*
 * Supplies HanpassPresenter instances. Each get() resolves a Context, UserPreferences, a
 * BitmapUtil from app.market.util and an ApiService, then passes them through the static proxy to
 * AppModule.provideHanpassPresenter. It is the only factory in this package that takes a
 * BitmapUtil, and it caches nothing between calls.
 */
package com.valmebex.mobpay.component;

import android.content.Context;

import app.market.util.BitmapUtil;

import com.valmebex.mobpay.activity.hanpass.HanpassPresenter;
import com.valmebex.mobpay.api.ApiService;
import com.valmebex.mobpay.util.UserPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a HanpassPresenter via AppModule.provideHanpassPresenter.
 */
public final class HanpassPresenterFactory implements Provider<HanpassPresenter> {
    private final AppModule module;

    private final Provider<Context> context;

    private final Provider<UserPreferences> userPreferences;

    /**
     * Provider of the image helper passed third to the module. Like the other Providers, it is
     * queried on every get().
     */
    private final Provider<BitmapUtil> bitmapUtil;

    private final Provider<ApiService> apiService;

    public HanpassPresenterFactory(AppModule module, Provider<Context> context, Provider<UserPreferences> userPreferences, Provider<BitmapUtil> bitmapUtil, Provider<ApiService> apiService) {
        this.module = module;
        this.context = context;
        this.userPreferences = userPreferences;
        this.bitmapUtil = bitmapUtil;
        this.apiService = apiService;
    }

    /**
     * Creates the factory with the same argument order as the constructor and performs no
     * validation.
     */
    public static HanpassPresenterFactory create(AppModule module, Provider<Context> context, Provider<UserPreferences> userPreferences, Provider<BitmapUtil> bitmapUtil, Provider<ApiService> apiService) {
        return new HanpassPresenterFactory(module, context, userPreferences, bitmapUtil, apiService);
    }

    /**
     * The order is Context, preferences, BitmapUtil, then API service, which is the order
     * provideHanpassPresenter takes.
     */
    public static HanpassPresenter proxyProvideHanpassPresenter(AppModule instance, Context context, UserPreferences userPreferences, BitmapUtil bitmapUtil, ApiService apiService) {
        // checkNotNullFromProvides throws a NullPointerException if provideHanpassPresenter
        // returns null.
        return Preconditions.checkNotNullFromProvides(instance.provideHanpassPresenter(context, userPreferences, bitmapUtil, apiService));
    }

    @Override
    public HanpassPresenter get() {
        return proxyProvideHanpassPresenter(module, context.get(), userPreferences.get(), bitmapUtil.get(), apiService.get());
    }
}
