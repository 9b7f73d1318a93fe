package com.valmebex.mobpay.form.field;

public final class KeyBinder {
    /**
     * Assigns the bonus presenter, replacing any earlier one.
     */
    public static void bindKey(BonusController receiver,
            BonusPresenter bonusPresenter) {
        receiver.presenter = bonusPresenter;
    }
}
