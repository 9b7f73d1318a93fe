/*
 * Stores a lazy CountryModel provider into a FormTextFieldView's presenterProvider field,
 * replacing any earlier provider.
 */
package com.valmebex.mobpay.form.field;

import dagger.Lazy;

public final class FormTextFieldViewInjector {
    public static void injectPresenterProvider(FormTextFieldView receiver,
            Lazy<CountryModel> provider) {
        receiver.presenterProvider = provider;
    }
}
