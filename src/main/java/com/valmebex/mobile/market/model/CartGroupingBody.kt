package com.valmebex.mobile.market.model

import com.google.gson.annotations.SerializedName

/**
 * Asks the server to group the cart by category and seller and to price it.
 */
data class CartGroupingBody(
    @SerializedName(value = "products")
    val products: List<CartProduct> = emptyList(),
    @SerializedName(value = "isShippingToIsland")
    val isShippingToIsland: Boolean? = null
)
