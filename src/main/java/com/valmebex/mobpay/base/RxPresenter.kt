/*
 * Base presenter that collects RxJava subscriptions in one CompositeDisposable and disposes of
 * them all when the presenter is destroyed. Subclasses register subscriptions with addDisposable.
 * They use computationToMain or ioToMain so that work runs on a background scheduler and results
 * arrive on the Android main thread.
 */
package com.valmebex.mobpay.base

import app.mvp.BasePresenter
import app.mvp.BaseView
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

open class RxPresenter<V : BaseView> : BasePresenter<V>() {

    private val disposables = CompositeDisposable()

    /**
     * dispose() on disposables runs before super.onDestroy().
     */
    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * Once onDestroy has run, the composite is disposed, so anything added after that is disposed
     * at once.
     */
    fun Disposable.addDisposable() {
        disposables.add(this)
    }

    protected fun getDisposables(): CompositeDisposable {
        return disposables
    }

    fun <T> Single<T>.computationToMain(): Single<T> {
        return this.subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun <T> Single<T>.ioToMain(): Single<T> {
        return this.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

}
