package com.valmebex.mobpay.form.field;

import d.a_2;

public final class QueryBinderP {
    /**
     * Assigns the provider to the address model, replacing any earlier one.
     */
    public static void bindQuery(AddressModel receiver,
            a_2<OrderModel> provider) {
        receiver.presenterProvider = provider;
    }
}
