package com.valmebex.mobpay.database.dao

import com.valmebex.mobpay.model.CallHistoryItem
import io.reactivex.Single

/**
 * Data access object for data query operations.
 */
interface CallHistoryDao {
    /**
     * Returns the full history wrapped in a Single, not a plain List.
     */
    fun getAll(): Single<List<CallHistoryItem>>

    fun insert(callHistoryItem: CallHistoryItem)

    fun clear()
}
