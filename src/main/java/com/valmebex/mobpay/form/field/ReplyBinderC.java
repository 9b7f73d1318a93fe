package com.valmebex.mobpay.form.field;

import dagger.Lazy;

public final class ReplyBinderC {
    /**
     * Assigns the provider to the view, replacing any earlier one.
     */
    public static void bindReply(SpinnerFieldView receiver,
            Lazy<SpinnerFieldPresenter> provider) {
        receiver.presenterProvider = provider;
    }
}
