/*
 * Default content and refresh-button visibility for loading screens, with Single transformers that
 * apply it around a request.
 */
package com.valmebex.mobpay.activity

import android.view.View
import app.view.hide
import app.view.show
import com.valmebex.mobpay.base.LoadingView
import io.reactivex.SingleTransformer

interface ProgressAwareView : LoadingView, ContentView{

    /**
     * Null by default, so the content show and hide calls do nothing unless an implementer
     * overrides it.
     */
    val contentView: View?
        get() = null

    override fun hideContent() {
        contentView?.hide()
    }

    override fun showContent() {
        contentView?.show()
        getRefreshButtonView()?.hide()
    }

    override fun showError() {
        getRefreshButtonView()?.show()
    }

    fun onLoadStarted() {}

    fun onLoadFailed() {}

    /**
     * On error the content stays hidden; refreshButtonDecorator is what shows the refresh button
     * view then.
     */
    fun <T> contentDecorator(): SingleTransformer<T, T> = SingleTransformer { upstream ->
        upstream.doOnSubscribe { hideContent() }.doOnSuccess { showContent() }
    }

    fun <T> refreshButtonDecorator(): SingleTransformer<T, T> = SingleTransformer { upstream ->
        upstream.doOnSubscribe { getRefreshButtonView()?.hide() }.doOnError { getRefreshButtonView()?.show() }
    }

}
