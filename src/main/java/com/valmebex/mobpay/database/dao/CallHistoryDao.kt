package com.valmebex.mobpay.database.dao

import com.valmebex.mobpay.model.CallHistoryItem
import e.a.r

/**
 * Data access object for data query operations.
 */
interface CallHistoryDao {
    /**
     * Returns the full history wrapped in r, not a plain List.
     */
    fun getAll(): r<List<CallHistoryItem>>

    fun insert(callHistoryItem: CallHistoryItem)

    fun clear()
}
