package com.valmebex.mobpay.model

import com.google.gson.annotations.SerializedName

/**
 * A call rate: price in won for the given minutes. sortOrder is the position in the list as
 * received.
 */
data class ThisRate(
    @SerializedName("name") val name: String? = null,
    @SerializedName("price") val price: Int? = null,
    @SerializedName("minute") val minute: Int? = null,
    @Transient var sortOrder: Int = 0
)
