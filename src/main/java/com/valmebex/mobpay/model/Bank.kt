package com.valmebex.mobpay.model

import com.google.gson.annotations.SerializedName

/**
 * bankId is the bank's index in R.array.bank_names; the server answers availability by that id.
 */
data class Bank(
    @SerializedName("bankId") val bankId: Long = 0,
    @SerializedName("bankName") val bankName: String? = null,
    @SerializedName("bankCode") val bankCode: String? = null,
    @SerializedName("isAvailable") var isAvailable: Boolean? = null
)
