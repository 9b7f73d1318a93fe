package com.valmebex.mobpay.activity.payment

import app.mvp.BasePresenter
import com.valmebex.mobpay.activity.BaseView
import com.valmebex.mobpay.activity.ProgressAwareView
import com.valmebex.mobpay.api.ApiService
import com.valmebex.mobpay.model.PaymentCategory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException

class PaymentStatusPresenter(private val api: ApiService) : BasePresenter<PaymentCategoriesView>() {

    private var transactionId: Long = 0

    private fun onStatusLoaded(it: List<PaymentCategory>) {
        view?.hideProgress()
        view?.showCategories(it)
    }

    /**
     * Both progress indicators are cleared here; only IOException gets a message shown.
     */
    private fun onStatusError(error: Throwable) {
        view?.hideProgress()
        if (error is IOException) {
            (view as? BaseView)?.showNoInternetError()
        }
        (view as? ProgressAwareView)?.onLoadFailed()
    }

    fun loadStatus() {
        (view as? ProgressAwareView)?.onLoadStarted()
        view?.showProgress()
        // Fetches the services for the current transactionId.
        api.getProviderCategories(transactionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onStatusLoaded(it) },
                        { onStatusError(it) })
    }

    /**
     * Setting the id reloads at once; a load before any call uses 0.
     */
    fun setTransactionId(id: Long) {
        transactionId = id
        loadStatus()
    }

}
