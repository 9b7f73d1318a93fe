package com.valmebex.mobile.market.model

import com.google.gson.annotations.SerializedName

/**
 * Spinners show an option through toString, so it gives the name.
 */
data class ProductOption(
    @SerializedName(value = "id")
    val id: Long? = null,
    @SerializedName(value = "name")
    val name: String? = null,
    @SerializedName(value = "isOutOfStock")
    val isOutOfStock: Boolean? = null
) {
    override fun toString(): String = name.orEmpty()
}
