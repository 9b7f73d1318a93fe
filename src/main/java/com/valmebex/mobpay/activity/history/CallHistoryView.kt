/*
 * Contract through which the call-history presenter hands loaded rows to its screen.
 */
package com.valmebex.mobpay.activity.history

import app.mvp.BaseView
import com.valmebex.mobpay.model.CallHistoryItem

interface CallHistoryView : BaseView {

    fun showHistory(items: List<CallHistoryItem>)
}
