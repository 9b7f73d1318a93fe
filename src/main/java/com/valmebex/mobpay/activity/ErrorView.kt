package com.valmebex.mobpay.activity

import e.a.a0.e_2
import e.a.w
import e.a.y.c_2

/**
 * Implemented by screens that show a progress indicator while a stream runs.
 */
interface ErrorView {

    fun showProgress()
    fun hideProgress()

    // Shows the progress indicator on subscription and hides it once the stream finishes.
    fun <T> progressDecorator(): w<T, T> =
        w<T, T> { upstream ->
            upstream
                .h(e_2<c_2> { showProgress() })
                .f { hideProgress() }
        }
}
