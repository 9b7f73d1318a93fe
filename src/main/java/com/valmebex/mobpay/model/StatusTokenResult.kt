package com.valmebex.mobpay.model

import com.google.gson.annotations.SerializedName

/**
 * Answer to the phone change: the new token comes with status SUCCESS.
 */
data class StatusTokenResult(
    @SerializedName("status") val status: String = "",
    @SerializedName("token") val token: String? = null
)
