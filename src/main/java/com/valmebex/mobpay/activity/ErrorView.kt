package com.valmebex.mobpay.activity

import io.reactivex.SingleTransformer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * Implemented by screens that show a progress indicator while a stream runs.
 */
interface ErrorView {

    fun showProgress()
    fun hideProgress()

    // Shows the progress indicator on subscription and hides it once the stream finishes.
    fun <T> progressDecorator(): SingleTransformer<T, T> =
        SingleTransformer<T, T> { upstream ->
            upstream
                .doOnSubscribe(Consumer<Disposable> { showProgress() })
                .doFinally { hideProgress() }
        }
}
