/*
 * Gives views default progress and refresh-button handling by showing or hiding whatever the two
 * getters return. Both getters return null by default, so every method does nothing until an
 * implementer overrides them.
 */
package com.valmebex.mobpay.base

import android.view.View
import app.view.hide
import app.view.show
import com.valmebex.mobpay.activity.BaseView
import com.valmebex.mobpay.activity.ErrorView
import com.valmebex.mobpay.activity.LoadingAwareView

interface LoadingView : BaseView, ErrorView, LoadingAwareView {

    fun getProgressView(): View? {
        return null
    }

    fun getRefreshButtonView(): View? {
        return null
    }

    override fun showProgress() {
        getProgressView()?.show()
    }

    override fun hideProgress() {
        getProgressView()?.hide()
    }

    override fun showLoading() {
        getRefreshButtonView()?.show()
    }

    override fun hideLoading() {
        getRefreshButtonView()?.hide()
    }

}
