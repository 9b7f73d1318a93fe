package com.valmebex.mobile.market.model

import com.google.gson.annotations.SerializedName

/**
 * The cart as stored in the preferences.
 */
data class Cart(
    @SerializedName(value = "products")
    val products: List<CartProduct> = emptyList()
)
