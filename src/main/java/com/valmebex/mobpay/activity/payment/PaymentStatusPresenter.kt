/*
 * Loads the payment categories for one country and hands them to a PaymentCategoriesView.
 * setCountryId stores the id and reloads at once, while loadCategories reuses the last stored id.
 * Both result handlers hide progress.
 */
package com.valmebex.mobpay.activity.payment

import app.mvp.BasePresenter
import com.valmebex.mobpay.api.ApiService
import com.valmebex.mobpay.model.PaymentCategory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException

class PaymentStatusPresenter(private val api: ApiService) : BasePresenter<PaymentCategoriesView>() {

    /**
     * Stays 0 until setCountryId runs, so an earlier loadCategories asks for country 0.
     */
    private var countryId: Long = 0

    private fun onCategoriesLoaded(categories: List<PaymentCategory>) {
        view?.hideProgress()
        view?.showCategories(categories)
    }

    private fun onCategoriesError(error: Throwable) {
        view?.hideProgress()
        if (error is IOException) {
            view?.showNoInternetError()
        }
        // Runs on every failure; the no-internet message is shown first only for IOException.
        view?.onLoadFailed()
    }

    fun loadCategories() {
        view?.onLoadStarted()
        view?.showProgress()
        // Fetches the services for the current countryId.
        api.getProviderCategories(countryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onCategoriesLoaded(it) },
                        { onCategoriesError(it) })
    }

    fun setCountryId(id: Long) {
        countryId = id
        loadCategories()
    }

}
