package com.valmebex.mobpay.form.field;

import dagger.Lazy;

public final class ReplyBinderG {
    /**
     * Assigns the provider to the picker, replacing any earlier one.
     */
    public static void bindReply(FormPickerView receiver,
            Lazy<FormFieldPresenter> provider) {
        receiver.presenterProvider = provider;
    }
}
