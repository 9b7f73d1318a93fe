package com.valmebex.mobpay.model

import com.google.gson.annotations.SerializedName

/**
 * description is the page's HTML.
 */
data class SitePage(
    @SerializedName("description") val description: String? = null
)
