package com.valmebex.mobile.market.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * status is SUCCESS, WAITING_FOR_PAYMENT or HAS_PENDING_PAYMENT; balance is the user's balance
 * after the order.
 */
data class Order(
    @SerializedName(value = "status")
    val status: String? = null,
    @SerializedName(value = "orderAmount")
    val orderAmount: BigDecimal? = null,
    @SerializedName(value = "balance")
    val balance: BigDecimal? = null
)
