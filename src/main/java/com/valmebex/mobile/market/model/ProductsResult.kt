/*
 * Gson-mapped product listing with the products, plus optional parent-category and subcategory
 * lists read from the JSON key subCategories.
 */
package com.valmebex.mobile.market.model

import com.google.gson.annotations.SerializedName

data class ProductsResult(
    @SerializedName(value = "products")
    val products: List<Product> = emptyList(),

    @SerializedName(value = "parentCategories")
    val parentCategories: List<Category>? = null,

    @SerializedName(value = "subCategories")
    val subcategories: List<Category>? = null)
