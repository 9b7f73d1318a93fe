package com.valmebex.mobpay.model

import com.google.gson.annotations.SerializedName

/**
 * One page of news; pages are counted from 0.
 */
data class NewsList(
    @SerializedName("totalPages") val totalPages: Int? = null,
    @SerializedName("news") val news: List<News>? = null
)
