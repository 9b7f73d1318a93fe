/*
 * Stores a lazy OrderModel provider into an AddressModel's presenterProvider field, replacing any
 * earlier provider.
 */
package com.valmebex.mobpay.form.field;

import dagger.Lazy;

public final class AddressModelInjector {
    public static void injectPresenterProvider(AddressModel receiver,
            Lazy<OrderModel> provider) {
        receiver.presenterProvider = provider;
    }
}
