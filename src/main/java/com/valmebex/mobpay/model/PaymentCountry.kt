/*
 * Country entry read by Gson; any key absent from the JSON stays null.
 */
package com.valmebex.mobpay.model

import com.google.gson.annotations.SerializedName

data class PaymentCountry(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("flagImage") val flagImage: String? = null
)
