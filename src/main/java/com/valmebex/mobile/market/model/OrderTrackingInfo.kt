package com.valmebex.mobile.market.model

import com.google.gson.annotations.SerializedName

/**
 * The delivery of an order: the courier, its tracking number and the steps so far, oldest first.
 */
data class OrderTrackingInfo(
    @SerializedName(value = "courier")
    val courier: String? = null,
    @SerializedName(value = "trackingNumber")
    val trackingNumber: String? = null,
    @SerializedName(value = "steps")
    val steps: List<Step> = emptyList()
) {
    data class Step(
        @SerializedName(value = "date")
        val date: String? = null,
        @SerializedName(value = "status")
        val status: String? = null,
        @SerializedName(value = "location")
        val location: String? = null
    )
}
