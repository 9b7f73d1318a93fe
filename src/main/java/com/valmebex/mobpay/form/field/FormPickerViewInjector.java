/*
 * Stores a lazy FormFieldPresenter provider into a FormPickerView's presenterProvider field,
 * replacing any earlier provider.
 */
package com.valmebex.mobpay.form.field;

import dagger.Lazy;

public final class FormPickerViewInjector {
    public static void injectPresenterProvider(FormPickerView receiver,
            Lazy<FormFieldPresenter> provider) {
        receiver.presenterProvider = provider;
    }
}
