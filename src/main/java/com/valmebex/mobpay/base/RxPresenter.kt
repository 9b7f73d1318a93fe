package com.valmebex.mobpay.base

import app.mvp.BasePresenter
import app.mvp.BaseView
import e.a.r
import e.a.y.b_2
import e.a.y.c_2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Presenter that collects subscriptions in disposables and offers scheduler helpers for the
 * Android main thread.
 */
open class RxPresenter<V : BaseView> : BasePresenter<V>() {

    private val disposables = b_2()

    /**
     * f() on disposables runs before super.onDestroy().
     */
    override fun onDestroy() {
        disposables.f()
        super.onDestroy()
    }

    fun c_2.addDisposable() {
        disposables.c(this)
    }

    protected fun getDisposables(): b_2 {
        return disposables
    }

    /**
     * Subscribes on the computation scheduler and delivers results on the Android main thread.
     */
    fun <T> r<T>.computationToMain2(): r<T> {
        return this.subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun <T> r<T>.ioToMain2(): r<T> {
        return this.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

}
