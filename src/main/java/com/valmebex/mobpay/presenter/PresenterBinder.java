package com.valmebex.mobpay.presenter;

import app.mvp.a_2;
import app.mvp.b_2;
import com.valmebex.mobpay.util.UserPreferences;

/**
 * Static helper that assigns the preferences component onto a fragment.
 */
public final class PresenterBinder<V extends a_2, P extends b_2<V>> {
    public static <V extends a_2, P extends b_2<V>> void bindPrefs(
            BaseFragment<V, P> receiver, UserPreferences component) {
        // Overwrites any component already set on this fragment.
        receiver.component = component;
    }
}
