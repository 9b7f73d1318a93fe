package com.valmebex.mobpay.form.field;

import d.a_2;

public final class QueryBinderT {
    /**
     * Assigns the provider to the date field, replacing any earlier one.
     */
    public static void bindQuery(DateFieldView receiver,
            a_2<DatePresenter> provider) {
        receiver.presenterProvider = provider;
    }
}
