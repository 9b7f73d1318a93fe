package com.valmebex.mobpay.activity.history

import com.valmebex.mobpay.activity.BaseView
import com.valmebex.mobpay.model.Transaction

/**
 * One tab of the payment history, driven by HistoryRepository.
 */
interface TransactionHistoryView : BaseView {
    fun showNetworkError()
    fun showRefreshing()
    fun hideRefreshing()
    fun showRetryButton()
    fun hideRetryButton()
    fun showTransactions(transactions: List<Transaction>)
    fun showEmptyView()
    fun hideEmptyView()
}
