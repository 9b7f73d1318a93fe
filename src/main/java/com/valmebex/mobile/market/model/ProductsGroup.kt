/*
 * Gson-mapped group of products; the id and title may be absent, while the product list is
 * declared non-null.
 */
package com.valmebex.mobile.market.model

import com.google.gson.annotations.SerializedName

data class ProductsGroup(
    @SerializedName(value = "id")
    val id: Long?,
    @SerializedName(value = "title")
    val title: String?,
    @SerializedName(value = "products")
    val products: List<Product>
)
