/*
 * Callbacks NewsListPresenter uses to append pages and toggle the list, progress and error states.
 */
package com.valmebex.mobpay.activity.news

import com.valmebex.mobpay.model.News
import app.mvp.BaseView

interface NewsListView : BaseView {
    fun showUnknownError()
    fun hideProgress()
    fun showNews(news: List<News>)
    fun showNoInternet()
    fun showList()
    fun hideList()
    fun hideError()
}
