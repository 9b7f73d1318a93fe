/*
 * Receives the summary dialog's content from its presenter: order details, bonus section, withdraw
 * amount and chosen bonus.
 */
package com.valmebex.mobile.market.checkout

import app.mvp.BaseView

interface CheckoutSummaryView : BaseView {

    fun showWithdrawAmount(amount: Int)
    fun hideBonusSection()
    fun showOrderDetails(name: String, phone: String, address: String, amount: Int)

    fun notifySelected(bonus: Int)

    fun showUseBonus(maxBonus: Int)

    fun showBonusSection()
}
