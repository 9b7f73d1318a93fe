package com.valmebex.mobpay.form.field;

import dagger.Lazy;

public final class QueryBinderT {
    /**
     * Assigns the provider to the date field, replacing any earlier one.
     */
    public static void bindQuery(DateFieldView receiver,
            Lazy<DatePresenter> provider) {
        receiver.presenterProvider = provider;
    }
}
