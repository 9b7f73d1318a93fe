/*
 * Gson-mapped cart summary with non-null totals for amount, product price, shipping fee and bonus,
 * plus optional breakdowns by seller and by category.
 */
package com.valmebex.mobile.market.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class ProductsBySeller(
    @SerializedName(value = "totalAmount")
    val totalAmount: BigDecimal,

    @SerializedName(value = "totalProductPrice")
    val totalProductPrice: BigDecimal,

    @SerializedName(value = "totalShippingFee")
    val totalShippingFee: BigDecimal,

    @SerializedName(value = "totalBonus")
    val totalBonus: BigDecimal,

    @SerializedName(value = "sellers")
    var sellers: List<Seller>?,

    @SerializedName(value = "categories")
    val categories: List<CartCategory>?

)
