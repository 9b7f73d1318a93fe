package com.valmebex.mobpay.form.field;

import d.a_2;

public final class ReplyBinderG {
    /**
     * Assigns the provider to the picker, replacing any earlier one.
     */
    public static void bindReply(FormPickerView receiver,
            a_2<FormFieldPresenter> provider) {
        receiver.presenterProvider = provider;
    }
}
