/*
 * Fetches an order's tracking info off the main thread and hands it to the view, showing progress
 * while it loads.
 */
package com.valmebex.mobile.market.order

import app.api.MarketApi
import app.mvp.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class OrderTrackingPresenter(private val api: MarketApi) : BasePresenter<OrderTrackingView>() {

    private val disposables = CompositeDisposable()

    fun loadTracking(orderId: Long) {
        // On failure the view receives nothing beyond doFinally hiding the progress.
        disposables.add(api.getOrderTrackingInfo(orderId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showLoading() }
            .doFinally { view?.hideLoading() }
            .subscribe({ view?.showTrackingInfo(it) }, { }))
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }
}
