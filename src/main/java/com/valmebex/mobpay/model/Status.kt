package com.valmebex.mobpay.model

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so an absent status reads as "" rather than null.
 */
data class Status(
    @SerializedName("status") val status: String = ""
) {
    fun isSuccess(): Boolean = status == "SUCCESS"
}
