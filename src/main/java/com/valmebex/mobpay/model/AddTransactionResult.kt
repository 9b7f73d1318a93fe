package com.valmebex.mobpay.model

import com.google.gson.annotations.SerializedName

/**
 * status is SUCCESS, NOT_ENOUGH_FUNDS or HAS_PENDING_PAYMENT; balance and totalMileage are the
 * user's values after the request.
 */
data class AddTransactionResult(
    @SerializedName("status") val status: String? = null,
    @SerializedName("segmentType") val segmentType: String? = null,
    @SerializedName("provider") val provider: PaymentProvider? = null,
    @SerializedName("receiptHtml") val receiptHtml: String? = null,
    @SerializedName("balance") val balance: Int = 0,
    @SerializedName("totalMileage") val totalMileage: Int = 0
)
