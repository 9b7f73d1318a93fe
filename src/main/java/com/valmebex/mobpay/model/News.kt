package com.valmebex.mobpay.model

import com.google.gson.annotations.SerializedName

/**
 * pubDate is the server's date text.
 */
data class News(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("pubDate") val pubDate: String? = null,
    @SerializedName("viewsCount") val viewsCount: Long = 0
)
