/*
 * Receives one order's tracking info and the loading toggles from OrderTrackingPresenter.
 */
package com.valmebex.mobile.market.order

import app.mvp.BaseView
import com.valmebex.mobile.market.model.OrderTrackingInfo

interface OrderTrackingView : BaseView {
    fun showTrackingInfo(info: OrderTrackingInfo)
    fun showLoading()
    fun hideLoading()
}
