/*
 * Stores a lazy SpinnerFieldPresenter provider into a SpinnerFieldView's presenterProvider field,
 * replacing any earlier provider.
 */
package com.valmebex.mobpay.form.field;

import dagger.Lazy;

public final class SpinnerFieldViewInjector {
    public static void injectPresenterProvider(SpinnerFieldView receiver,
            Lazy<SpinnerFieldPresenter> provider) {
        receiver.presenterProvider = provider;
    }
}
