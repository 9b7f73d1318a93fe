package com.valmebex.mobpay.form.field;

import d.a_2;

public final class ReplyBinderC {
    /**
     * Assigns the provider to the view, replacing any earlier one.
     */
    public static void bindReply(SpinnerFieldView receiver,
            a_2<SpinnerFieldPresenter> provider) {
        receiver.presenterProvider = provider;
    }
}
