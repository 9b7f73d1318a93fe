package com.valmebex.mobpay.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of the call_history table. A null id lets SQLite assign the next one on insert.
 */
@Entity(tableName = "call_history")
data class CallHistoryItem(
    @PrimaryKey(autoGenerate = true) val id: Long? = null,
    val code: String?,
    val phone: String?,
    val date: String?,
    @ColumnInfo(name = "is_local") val isLocal: Boolean
)
