package com.valmebex.mobpay.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * A row of the payment history. orderId is set for shop orders (serviceType SERVICE_MARKET).
 */
data class Transaction(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("date") val date: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("amount") val amount: BigDecimal? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("hasReceipt") val hasReceipt: Boolean? = false,
    @SerializedName("errorMessage") val errorMessage: String? = null,
    @SerializedName("serviceType") val serviceType: String? = null,
    @SerializedName("orderId") val orderId: Long? = null
)
