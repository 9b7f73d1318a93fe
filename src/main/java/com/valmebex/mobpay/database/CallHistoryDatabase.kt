package com.valmebex.mobpay.database

import androidx.room.RoomDatabase
import com.valmebex.mobpay.database.dao.CallHistoryDao

/**
 * RoomDatabase for storing local call history.
 */
abstract class CallHistoryDatabase : RoomDatabase() {
    /**
     * Room supplies the implementation of this abstract DAO accessor.
     */
    abstract fun callHistoryDao(): CallHistoryDao
}
