/*
 * Stores a lazy DatePresenter provider into a DateFieldView's presenterProvider field, replacing
 * any earlier provider.
 */
package com.valmebex.mobpay.form.field;

import dagger.Lazy;

public final class DateFieldViewInjector {
    public static void injectPresenterProvider(DateFieldView receiver,
            Lazy<DatePresenter> provider) {
        receiver.presenterProvider = provider;
    }
}
