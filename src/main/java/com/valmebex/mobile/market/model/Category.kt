package com.valmebex.mobile.market.model

import com.google.gson.annotations.SerializedName

/**
 * A data class, so categories compare by content.
 */
data class Category(
    @SerializedName(value = "id")
    val id: Long? = null,
    @SerializedName(value = "name")
    val name: String? = null,
    @SerializedName(value = "icon")
    val icon: String? = null,
    @SerializedName(value = "slug")
    val slug: String? = null,
    @SerializedName(value = "subCategories")
    val subCategories: List<Category>? = null
)
