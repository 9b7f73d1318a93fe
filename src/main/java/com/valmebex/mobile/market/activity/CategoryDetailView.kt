/*
 * Screen contract the category detail presenter fills with title, subcategories, cart count and
 * badge.
 */
package com.valmebex.mobile.market.activity

import app.mvp.BaseView
import com.valmebex.mobile.market.model.Category

interface CategoryDetailView : BaseView {

    fun showTitle(title: String?)


    fun showSubCategories(categories: List<Category>)

    fun showCartCount(count: Int)

    fun setAccountBadgeVisible(visible: Boolean)
}
