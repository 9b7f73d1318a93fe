package com.valmebex.mobile.market.model

/**
 * One category with its direct sub-categories, as a category page shows it.
 */
data class CategoryInfo(
    val id: Long?,
    val slug: String?,
    val name: String?,
    val subCategories: List<Category>
)
