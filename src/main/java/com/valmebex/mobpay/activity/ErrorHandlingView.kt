/*
 * Classifies stream errors for a view and reports them through three callbacks; the transformers
 * attach this with doOnError, so the error still reaches the subscriber after the callback runs.
 */
package com.valmebex.mobpay.activity

import com.valmebex.mobpay.util.MobpayUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.SingleTransformer
import retrofit2.HttpException
import java.io.IOException

interface ErrorHandlingView {

    fun onNetworkError()

    fun onUnknownError()

    fun onErrorMessage(message: String)

    fun <T : Any> errorHandlingTransformer(): ObservableTransformer<T, T> = ObservableTransformer { upstream ->
        applyErrorHandling(upstream)
    }

    fun <T> errorDecorator(): SingleTransformer<T, T> = SingleTransformer { upstream ->
        upstream.doOnError { t: Throwable -> handleError(t) }
    }

    private fun <T : Any> applyErrorHandling(upstream: Observable<T>): Observable<T> =
            upstream.doOnError { t: Throwable -> handleError(t) }

    /**
     * IO failures count as network errors; an HTTP error shows the message
     * MobpayUtils.parseErrorMessage extracts, or, when that is null or blank, is recorded to
     * Crashlytics and reported as unknown, as is any other throwable.
     */
    private fun handleError(t: Throwable) {
        if (t is IOException) {
            onNetworkError()
        } else if (t is HttpException) {
            val errorMessage: String? =
                    MobpayUtils.parseErrorMessage(t, Gson())
            if (errorMessage.isNullOrBlank()) {
                FirebaseCrashlytics.getInstance().recordException(t)
                onUnknownError()
            } else {
                onErrorMessage(errorMessage)
            }
        } else {
            FirebaseCrashlytics.getInstance().recordException(t)
            onUnknownError()
        }
    }
}
