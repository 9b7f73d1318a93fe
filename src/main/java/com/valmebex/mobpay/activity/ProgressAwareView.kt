package com.valmebex.mobpay.activity

import android.view.View
import app.view.hide
import app.view.show
import com.valmebex.mobpay.loading.LoadingView

interface ProgressAwareView : LoadingView, ContentView{

    val contentView: View?
        get() = null

    override fun hideContent() {
        contentView?.hide()
    }

    override fun showContent() {
        contentView?.show()
    }

}
