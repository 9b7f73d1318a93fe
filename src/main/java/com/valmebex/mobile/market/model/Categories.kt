/*
 * Gson wrapper for a category list; a missing key leaves it empty.
 */
package com.valmebex.mobile.market.model

import com.google.gson.annotations.SerializedName

data class Categories(
    @SerializedName(value = "categories")
    val categories: List<Category> = emptyList()
)
