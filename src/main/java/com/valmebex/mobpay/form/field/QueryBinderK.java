package com.valmebex.mobpay.form.field;

import d.a_2;

public final class QueryBinderK {
    /**
     * Assigns the provider to the text field, replacing any earlier one.
     */
    public static void bindQuery(FormTextFieldView receiver,
            a_2<CountryModel> provider) {
        receiver.presenterProvider = provider;
    }
}
