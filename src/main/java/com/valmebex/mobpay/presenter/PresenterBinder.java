package com.valmebex.mobpay.presenter;

import app.mvp.BasePresenter;
import app.mvp.BaseView;
import com.valmebex.mobpay.util.UserPreferences;

/**
 * Static helper that assigns the preferences component onto a fragment.
 */
public final class PresenterBinder<V extends BaseView, P extends BasePresenter<V>> {
    public static <V extends BaseView, P extends BasePresenter<V>> void bindPrefs(
            BaseFragment<V, P> receiver, UserPreferences component) {
        // Overwrites any component already set on this fragment.
        receiver.component = component;
    }
}
