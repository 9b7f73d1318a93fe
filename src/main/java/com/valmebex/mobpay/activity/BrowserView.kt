/*
 * Screen contract BrowserPresenter drives: HTML loading and progress visibility.
 */
package com.valmebex.mobpay.activity

interface BrowserView : app.mvp.BaseView {

    fun loadHtml(baseUrl: String, data: String)

    fun showProgress()

    fun hideProgress()

}
