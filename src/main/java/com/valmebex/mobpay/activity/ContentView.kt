package com.valmebex.mobpay.activity

import e.a.a0.e_2
import e.a.w
import e.a.y.c_2

interface ContentView : ErrorView {

    /**
     * Defaults to true, so a view that doesn't override it always shows the error state.
     */
    fun isListEmpty(): Boolean = true
    fun showContent()
    fun showError()

    // The error state is only shown when there is nothing else on screen.
    fun <T> refreshDecorator(): w<T, T> =
        w<T, T> { upstream ->
            upstream
                .h(e_2<c_2> { showContent() })
                .g {
                    if (isListEmpty()) {
                        showError()
                    }
                }
        }
}
