package com.valmebex.mobile.market.checkout

import app.di.MarketBinder
import com.valmebex.mobile.market.model.Address
import app.mvp.BasePresenter
import javax.inject.Inject
import kotlin.math.min

class CheckoutSummaryPresenter @Inject constructor(private val marketBinder: MarketBinder) : BasePresenter<CheckoutSummaryView>() {

    private var totalAmount = 0
    private var bonusDiscount = 0
    private var maxBonus: Int = 0

    fun updateSummary(address: Address?, totalAmount: Int) {
        view?.showOrderDetails(address?.recipientName ?: "",
                marketBinder.formatPhoneNumber(address?.phone) ?: "",
                address?.address ?: "", totalAmount)
        this.totalAmount = totalAmount
        if (marketBinder.hasReachedMileageTier) {
            // Example: a total of 500 and mileage 300 gives maxBonus 300. A total of 200 gives
            // 200.
            maxBonus = min(totalAmount, marketBinder.getMileageIfTier())

            view?.showBonusSection()
            view?.showUseBonus(maxBonus)
            // Starts without a bonus, so the shown amount equals the total until Yes is picked.
            applyBonus()
        } else {
            view?.hideBonusSection()
        }
    }

    fun applyBonus(withBonus: Boolean = false) {
        // With a total of 500 and maxBonus 300, Yes shows 200 and No shows 500.
        bonusDiscount = if (withBonus) maxBonus else 0
        val withdrawAmount = this.totalAmount - this.bonusDiscount
        view?.showWithdrawAmount(withdrawAmount)
    }

    /**
     * Fires when the user clicks on the positive button of the dialog.
     * Passes the selected bonus discount to the view
     */
    fun notifyBonusSelected() {
        view?.notifySelected(bonusDiscount)
    }
}
