/*
 * Adds a content and error layer on top of ErrorView: refreshDecorator reveals content when a
 * Single is subscribed and, on failure, asks isListEmpty before calling showError.
 */
package com.valmebex.mobpay.activity

import io.reactivex.SingleTransformer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

interface ContentView : ErrorView {

    /**
     * Defaults to true, so an implementer that doesn't override it shows the error on every
     * failure.
     */
    fun isListEmpty(): Boolean = true
    fun showContent()
    fun hideContent()
    fun showError()

    // The error state is only shown when there is nothing else on screen.
    fun <T> refreshDecorator(): SingleTransformer<T, T> =
        SingleTransformer<T, T> { upstream ->
            upstream
                .doOnSubscribe(Consumer<Disposable> { showContent() })
                .doOnError {
                    if (isListEmpty()) {
                        showError()
                    }
                }
        }
}
