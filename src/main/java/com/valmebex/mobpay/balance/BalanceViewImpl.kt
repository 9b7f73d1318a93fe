/*
 * Binds a pair of optional TextViews to a BalancePresenter: construction injects, attaches and
 * starts loading in one go, and release() ends the presenter's subscriptions.
 */
package com.valmebex.mobpay.balance

import android.widget.TextView
import app.format.formatDecimal
import com.valmebex.mobpay.component.ActivityComponent
import java.math.BigDecimal
import javax.inject.Inject

/**
 * Shows the user's balances in the given text views.
 */
class BalanceViewImpl(
        private val balanceText: TextView?,
        private val mileageText: TextView?,
        presenterComponent: ActivityComponent
) : BalanceView {
    @Inject
    lateinit var balancePresenter: BalancePresenter

    /**
     * Order matters: balancePresenter is lateinit, so injection must come first, and attaching
     * before load() lets its immediate showBalance/showMileage calls reach this view.
     */
    init {
        // Inject balance presenter dependency.
        presenterComponent.injectBalanceView(this)

        // Set the view.
        balancePresenter.attachView(this)

        // Begin loading balance.
        balancePresenter.load()
    }

    override fun showBalance(balance: Int) {
        balanceText?.let {
            it.text = formatDecimal(BigDecimal.valueOf(balance.toLong()), 0)
        }
    }

    override fun showMileage(mileage: Int) {
        mileageText?.let {
            it.text = formatDecimal(BigDecimal.valueOf(mileage.toLong()), 0)
        }
    }

    fun release() {
        balancePresenter.onDestroy()
    }
}
