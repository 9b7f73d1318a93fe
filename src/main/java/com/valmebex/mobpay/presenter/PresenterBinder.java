package com.valmebex.mobpay.presenter;

import app.mvp.BasePresenter;
import app.mvp.BaseView;
import com.valmebex.mobpay.util.UserPreferences;

/**
 * Static helper that assigns the preferences onto a fragment.
 */
public final class PresenterBinder<V extends BaseView, P extends BasePresenter<V>> {
    public static <V extends BaseView, P extends BasePresenter<V>> void bindPrefs(
            BaseFragment<V, P> receiver, UserPreferences preferences) {
        // Overwrites any preferences already set on this fragment.
        receiver.preferences = preferences;
    }
}
