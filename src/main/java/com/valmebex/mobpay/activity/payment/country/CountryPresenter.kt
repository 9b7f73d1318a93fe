/*
 * Loads the payment country list for CountriesView and decides what the balance top-up button
 * does. loadCountries fetches on an IO thread and delivers results on the main thread, switching
 * progress and the retry button around each request. Each subscription is added to a
 * CompositeDisposable, which onDestroy disposes. The bonus dialog decision reads two
 * UserPreferences values and writes one of them, so a dialog the user has turned off stays off
 * across calls.
 */
package com.valmebex.mobpay.activity.payment.country

import app.mvp.BasePresenter
import com.valmebex.mobpay.api.ApiService
import com.valmebex.mobpay.model.PaymentCountry
import com.valmebex.mobpay.util.UserPreferences
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import javax.inject.Inject

class CountryPresenter @Inject constructor(
    private val api: ApiService,
    private val preferencesUtil: UserPreferences
) : BasePresenter<CountriesView>() {

    private val disposables = CompositeDisposable()

    fun start() {
        loadCountries()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    /**
     * The refresh button can call this again. doOnSubscribe hides retry and shows progress,
     * doFinally hides progress after either success or error, and only the error path shows retry
     * again.
     */
    fun loadCountries() {
        api.getProviderCountries()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { onLoadStarted() }
            .doFinally { onLoadComplete() }
            .subscribe(::onCountriesLoaded) { onLoadError(it) }
            .let(disposables::add)
    }

    private fun onLoadStarted() {
        view?.hideRefreshButton()
        view?.showProgress()
    }

    private fun onLoadComplete() {
        view?.hideProgress()
    }

    private fun onCountriesLoaded(data: List<PaymentCountry>) {
        view?.showCountries(data)
    }

    /**
     * The throwable itself is not passed to the view; the user only gets the retry button.
     */
    private fun onLoadError(e: Throwable) {
        view?.showRefreshButton()
    }

    // Shows the bonus dialog unless it was turned off or there is no bonus
    fun onBankBonusRequested() {
        // For example, a percent of 5 with the flag false shows the dialog, while a percent of 0,
        // or a flag set to true by the checkbox, opens order payment directly.
        if (preferencesUtil.bankBonusPercent > BigDecimal.ZERO && !preferencesUtil.isBankBonusDialogShown) {
            view?.showBankBonusDialog(preferencesUtil.bankBonusPercent)
        } else {
            view?.openOrderPayment()
        }
    }

    /**
     * Called on each checkbox toggle: true suppresses the dialog in onBankBonusRequested, and
     * false enables it again.
     */
    fun setBankBonusDialogHidden(hidden: Boolean) {
        preferencesUtil.isBankBonusDialogShown = hidden
    }
}
