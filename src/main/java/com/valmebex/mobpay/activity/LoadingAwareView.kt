/*
 * Shows loading when a stream is subscribed and hides it when the stream completes or errors.
 */
package com.valmebex.mobpay.activity

import io.reactivex.ObservableTransformer
import io.reactivex.disposables.Disposable

interface LoadingAwareView{

    fun showLoading()

    fun hideLoading()

    /**
     * doOnTerminate does not run on disposal, so a stream disposed early leaves loading shown.
     */
    fun <T : Any> loadingTransformer(): ObservableTransformer<T, T> = ObservableTransformer { upstream ->
        upstream.doOnSubscribe { onSubscribeLoading(it) }.doOnTerminate { onTerminateLoading() }
    }

    private fun onSubscribeLoading(disposable: Disposable) {
        showLoading()
    }

    private fun onTerminateLoading() {
        hideLoading()
    }

}
