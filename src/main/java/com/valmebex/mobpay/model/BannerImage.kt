package com.valmebex.mobpay.model

import com.google.gson.annotations.SerializedName

/**
 * url is where a tap on the banner leads; it goes through IntentHelper.navigate.
 */
data class BannerImage(
    @SerializedName("imageUrl") val imageUrl: String? = null,
    @SerializedName("url") val url: String? = null
)
