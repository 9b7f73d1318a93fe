/*
 * Handles progress and refresh-button callbacks for MVP activities by looking up R.id.progressBar
 * and R.id.buttonRefresh on every call. If the layout lacks either view, the call does nothing.
 * The refresh button is hidden when a load starts and shown when it fails.
 */
package com.valmebex.mobpay.base

import android.view.View
import app.mvp.BasePresenter
import app.view.hide
import app.view.show
import com.valmebex.mobpay.R
import com.valmebex.mobpay.activity.BaseMvpActivity
import com.valmebex.mobpay.activity.ProgressAwareView

abstract class ProgressActivity<V : ProgressAwareView, P : BasePresenter<V>> : BaseMvpActivity<V, P>(), ProgressAwareView {

    override fun showProgress() {
        findViewById<View>(R.id.progressBar)?.show()
    }

    override fun hideProgress() {
        findViewById<View>(R.id.progressBar)?.hide()
    }

    override fun onLoadStarted() {
        findViewById<View>(R.id.buttonRefresh)?.hide()
    }

    override fun onLoadFailed() {
        findViewById<View>(R.id.buttonRefresh)?.show()
    }
}
