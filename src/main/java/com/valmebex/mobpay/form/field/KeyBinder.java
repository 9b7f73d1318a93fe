package com.valmebex.mobpay.form.field;

public final class KeyBinder {
    /**
     * Assigns the call history model, replacing any earlier one.
     */
    public static void bindKey(BonusController receiver,
            CallHistoryModel callHistoryModel) {
        receiver.callHistory = callHistoryModel;
    }
}
