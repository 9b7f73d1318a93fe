/*
 * One social contact link read from JSON, with an icon URL; data defaults to empty text.
 */
package com.valmebex.mobpay.model

import com.google.gson.annotations.SerializedName

data class ContactUsSocial(
    @SerializedName("id") val id: String,
    @SerializedName("icon_url") val iconUrl: String,
    @SerializedName("title") val title: String,
    @SerializedName("data") val data: String = ""
)
