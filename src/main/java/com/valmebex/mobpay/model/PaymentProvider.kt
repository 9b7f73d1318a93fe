/*
 * Gson model of a payment provider with its id, name, logo and offered services, all nullable.
 */
package com.valmebex.mobpay.model

import com.google.gson.annotations.SerializedName

data class PaymentProvider(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("logo") val logo: String? = null,
    @SerializedName("services") val services: List<PaymentProviderService>? = null
)
