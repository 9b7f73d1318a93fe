/*
 * Lists the calls SearchPresenter makes on its screen: progress, list and no-result visibility,
 * turning favorite toggling off and on, messages by string resource, and the lifecycle state that
 * gates reloads.
 */
package com.valmebex.mobile.market.search

import androidx.lifecycle.Lifecycle
import app.mvp.BaseView
import com.valmebex.mobile.market.model.Product

interface SearchScreen : BaseView {

    fun showProgress()

    fun hideProgress()

    fun showProducts(products: List<Product>)

    fun showRecyclerView()

    fun hideRecyclerView()

    fun disableFavorites()

    fun enableFavorites()

    fun notifyItemChanged(position: Int)

    fun showMessage(messageRes: Int)

    fun hideNoResult()

    fun showNoResultFor(query: String)

    fun getLifecycleState(): Lifecycle.State

}
