package com.valmebex.mobpay.model

import com.google.gson.annotations.SerializedName

/**
 * One page of the payment history; pages are counted from 0.
 */
data class Transactions(
    @SerializedName("totalPages") val totalPages: Int? = null,
    @SerializedName("transactions") val transactions: List<Transaction>? = null
)
