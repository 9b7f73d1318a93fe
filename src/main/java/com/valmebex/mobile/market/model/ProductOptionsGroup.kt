package com.valmebex.mobile.market.model

import com.google.gson.annotations.SerializedName

/**
 * value is the chosen option; it changes as the user picks another one.
 */
data class ProductOptionsGroup(
    @SerializedName(value = "name")
    val name: String? = null,
    @SerializedName(value = "value")
    var value: ProductOption? = null,
    @SerializedName(value = "options")
    val options: List<ProductOption?>? = null
)
