/*
 * Loads FAQ entries from the API on an IO thread and delivers them on the main thread, driving the
 * view's loading and progress indicators. Every request is added to one CompositeDisposable, which
 * onDestroy disposes, dropping any result still in flight.
 */
package com.valmebex.mobpay.activity.help

import app.mvp.BasePresenter
import com.valmebex.mobpay.api.ApiService
import com.valmebex.mobpay.util.UserPreferences
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException

class FaqPresenter(
        private val preferencesUtil: UserPreferences,
        private val mobPayApi: ApiService
) : BasePresenter<FaqView>() {

    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun onDestroy() {
        // Once disposed, a CompositeDisposable disposes anything added later, so a loadFaq call
        // after this is cancelled at once.
        disposables.dispose()
        super.onDestroy()
    }

    fun loadFaq() {
        view?.showLoading()
        view?.showProgress()

        disposables.add(mobPayApi.getFaq()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it.toList() }
                .subscribe({ faqs ->
                    view?.hideProgress()
                    // Success leaves the refresh button hidden, because hideLoading runs only in
                    // the error branch.
                    view?.showFaqs(faqs)
                }, {
                    view?.hideProgress()
                    view?.hideLoading()

                    // Only an IOException shows an error message; any other failure just brings
                    // back the refresh button.
                    if (it is IOException) {
                        view?.showNoInternetError()
                    }
                })
        )
    }

}
