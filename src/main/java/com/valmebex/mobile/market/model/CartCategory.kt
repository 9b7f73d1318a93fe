package com.valmebex.mobile.market.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * The cart's products of one category that has a minimum order amount, as the server groups them.
 */
data class CartCategory(
    @SerializedName(value = "id")
    val id: Long? = null,
    @SerializedName(value = "name")
    val name: String? = null,
    @SerializedName(value = "products")
    val products: List<Product> = emptyList(),
    @SerializedName(value = "totalProductPrice")
    val totalProductPrice: BigDecimal? = null,
    @SerializedName(value = "minAmount")
    val minAmount: BigDecimal? = null,
    @SerializedName(value = "totalShippingFee")
    val totalShippingFee: BigDecimal? = null
)
