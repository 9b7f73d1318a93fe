/*
 * Callbacks VerifyPresenter uses to drive the screen: loading, countdown text, resource-id
 * messages, the bonus, and closing.
 */
package com.valmebex.mobpay.activity.auth.verify

import app.mvp.BaseView
import java.math.BigDecimal

interface VerifyView : BaseView {
    fun showLoading()
    fun hideLoading()
    fun showTimer(value: String)
    fun showProfileBonus(amount: BigDecimal)
    fun showNetworkError()
    fun showMessage(messageRes: Int)
    fun showError(errorRes: Int)
    fun closeScreen()
    fun setResultAndFinish()
}
