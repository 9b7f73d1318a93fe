package com.valmebex.mobpay.activity

interface BaseView : app.mvp.BaseView, ErrorHandlingView{

    fun showNoInternetError()

    /**
     * Is an Overridden Fun [ErrorHandlingView]
     */
    override fun onNetworkError() {
        showNoInternetError()
    }
}
