package com.valmebex.mobpay.form.field;

public final class BonusControllerInjector {
    /**
     * Assigns the bonus presenter, replacing any earlier one.
     */
    public static void injectPresenter(BonusController receiver,
            BonusPresenter bonusPresenter) {
        receiver.presenter = bonusPresenter;
    }
}
