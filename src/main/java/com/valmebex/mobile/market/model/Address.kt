package com.valmebex.mobile.market.model

import com.google.gson.annotations.SerializedName

/**
 * A shipping address. Positional order: id, title, recipientName, address, phone, isDefault.
 */
data class Address(
    @SerializedName(value = "id")
    val id: Long? = null,
    @SerializedName(value = "title")
    val title: String? = null,
    @SerializedName(value = "recipientName")
    val recipientName: String? = null,
    @SerializedName(value = "address")
    var address: String? = null,
    @SerializedName(value = "phone")
    val phone: String? = null,
    @SerializedName(value = "isDefault")
    val isDefault: Boolean? = null
)
