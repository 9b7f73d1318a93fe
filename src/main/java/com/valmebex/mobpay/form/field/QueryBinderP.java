package com.valmebex.mobpay.form.field;

import dagger.Lazy;

public final class QueryBinderP {
    /**
     * Assigns the provider to the address model, replacing any earlier one.
     */
    public static void bindQuery(AddressModel receiver,
            Lazy<OrderModel> provider) {
        receiver.presenterProvider = provider;
    }
}
