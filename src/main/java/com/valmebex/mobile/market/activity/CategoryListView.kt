/*
 * Category list screen contract: categories, loading indicator, cart count and account badge
 * visibility.
 */
package com.valmebex.mobile.market.activity

import app.mvp.BaseView
import com.valmebex.mobile.market.model.Category

interface CategoryListView : BaseView {

    fun showCategories(categories: List<Category>)

    fun showLoading()

    fun hideLoading()

    fun showCartCount(count: Int)

    fun setAccountBadgeVisible(visible: Boolean)
}
