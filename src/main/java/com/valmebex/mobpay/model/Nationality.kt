package com.valmebex.mobpay.model

import com.google.gson.annotations.SerializedName

/**
 * An entry of assets/data/json/nationality_list.json; code is what the profile stores.
 */
data class Nationality(
    @SerializedName("code") val code: String? = null,
    @SerializedName("name") val name: String? = null
)
