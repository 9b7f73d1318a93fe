package com.valmebex.mobpay.balance

import app.mvp.BaseView

/**
 * View interface for balance.
 */
interface BalanceView : BaseView {
    /**
     * Balances arrive as whole Ints; each implementation chooses how to format them.
     */
    fun showBalance(balance: Int)
    fun showMileage(mileage: Int)
}
