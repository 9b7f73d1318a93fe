package com.valmebex.mobpay.model

import com.google.gson.annotations.SerializedName

/**
 * Answer to POST verify: a token only when the code matched, with the phone as digits.
 */
data class Auth(
    @SerializedName("status") val status: String? = null,
    @SerializedName("token") val token: String? = null,
    @SerializedName("phoneNumber") val phoneNumber: String? = null,
    @SerializedName("fullName") val fullName: String? = null
)
