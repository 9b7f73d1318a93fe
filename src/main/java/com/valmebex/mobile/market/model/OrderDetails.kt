package com.valmebex.mobile.market.model

import com.google.gson.annotations.SerializedName

/**
 * An order as its details screen shows it. Payment and cancellation go through transactionId.
 */
data class OrderDetails(
    @SerializedName(value = "id")
    val id: Long = 0,
    @SerializedName(value = "transactionId")
    val transactionId: Long = 0,
    @SerializedName(value = "status")
    val status: String? = null,
    @SerializedName(value = "products")
    val products: List<Product> = emptyList(),
    @SerializedName(value = "totalProductPrice")
    val totalProductPrice: Int = 0,
    @SerializedName(value = "totalShippingFee")
    val totalShippingFee: Int = 0,
    @SerializedName(value = "totalAmount")
    val totalAmount: Int = 0,
    @SerializedName(value = "shippingAddress")
    val shippingAddress: String? = null,
    @SerializedName(value = "shippingAddressImage")
    val shippingAddressImage: String? = null,
    @SerializedName(value = "sellerMessage")
    val sellerMessage: String? = null
)
