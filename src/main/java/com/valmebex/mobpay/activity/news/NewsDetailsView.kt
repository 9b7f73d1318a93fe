/*
 * Callbacks that NewsDetailsPresenter drives: progress, content and error visibility, plus the
 * rendered HTML.
 */
package com.valmebex.mobpay.activity.news

import app.mvp.BaseView

interface NewsDetailsView: BaseView {
    fun showUnknownError()

    fun showProgress()

    fun hideProgress()

    fun showDetails(html: String)

    fun showNoInternet()

    fun showContent()

    fun hideContent()

    fun hideError()
}
