/*
 * Loads rates from the API on the io scheduler and hands the results to the RateListView on the
 * main thread. Subscribing starts the view's loading state and shows progress. Any error calls
 * onLoadFailed. Progress is hidden after success, error or disposal.
 */
package com.valmebex.mobpay.activity.dialpad

import app.mvp.BasePresenter
import com.valmebex.mobpay.api.ApiService
import com.valmebex.mobpay.model.ThisRate
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException

class RateListPresenter(
  private val api: ApiService,
) : BasePresenter<RateListView>() {

  fun loadRates() {
    // On failure, doOnError's onLoadFailed fires before onRatesLoadError. Only an IOException adds
    // the no-internet message.
    api.getThisRates()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(this::showLoadingStarted)
        .doOnError(this::onLoadError)
        .doFinally(this::onLoadFinished)
        .subscribe(this::onRatesLoaded, this::onRatesLoadError)
  }

  /**
   * Reload repeats the whole request, including the loading and progress callbacks.
   */
  fun reload() {
    loadRates()
  }

  private fun showLoadingStarted(disposable: Disposable) {
    view?.onLoadStarted()
    view?.showProgress()
  }

  private fun onLoadError(error: Throwable) {
    view?.onLoadFailed()
  }

  private fun onLoadFinished() {
    view?.hideProgress()
  }

  private fun onRatesLoaded(list: List<ThisRate>) {
    // Each rate's sortOrder becomes its position in the response: for three rates the values are
    // 0, 1 and 2.
    list.forEachIndexed { index, thisRate -> thisRate.sortOrder = index }
    view?.showRates(list)
  }

  private fun onRatesLoadError(error: Throwable) {
    if (error is IOException) {
      view?.showNoInternetError()
    }
  }
}
