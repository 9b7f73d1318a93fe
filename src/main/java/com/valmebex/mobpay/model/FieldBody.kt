package com.valmebex.mobpay.model

import com.google.gson.annotations.SerializedName

/**
 * A filled form field as sent to the server: key is the field's name.
 */
data class FieldBody(
    @SerializedName("id") val id: Long?,
    @SerializedName("key") val key: String?,
    @SerializedName("value") val value: String?
)
