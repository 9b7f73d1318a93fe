/*
 * Backs the dial pad screen. It keeps the chosen country in UserPreferences, loads the country
 * list, and pushes the pattern, prefix, flag and list to the DialerView. The two read-only
 * properties derive their values from that stored selection. dial records each call as a
 * CallHistoryItem in the history table off the main thread.
 */
package com.valmebex.mobpay.activity.dialpad

import app.market.util.DateUtils
import app.mvp.BasePresenter
import com.valmebex.mobpay.repository.CountryRepository
import com.valmebex.mobpay.database.dao.CallHistoryDao
import com.valmebex.mobpay.model.CallHistoryItem
import com.valmebex.mobpay.model.Country
import com.valmebex.mobpay.util.PhoneNumberFormatter
import com.valmebex.mobpay.util.UserPreferences
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Date

class DialerPresenter(
  private val preferencesUtil: UserPreferences,
  private val dataProvider: CountryRepository,
  private val callHistoryDao: CallHistoryDao,
) : BasePresenter<DialerView>() {

  /**
   * Returns an empty string when no country is selected. Otherwise it returns the selected prefix
   * as processed by PhoneNumberFormatter.stripNonDigits.
   */
  val dialPrefix: String
    get() {
      val selectedCountry = preferencesUtil.selectedCountry ?: return ""
      return PhoneNumberFormatter.stripNonDigits(selectedCountry.prefix)
    }

  /**
   * False both when nothing is selected and when isLocal is null or false.
   */
  val isLocalCountry: Boolean
    get() {
      val selectedCountry = preferencesUtil.selectedCountry
      return selectedCountry?.isLocal == true
    }

  fun selectCountry(country: Country) {
    preferencesUtil.selectedCountry = country
    view?.showPhonePattern(country.pattern, country.prefix)
    view?.showFlag(country.flag)
  }

  /**
   * blockingGet makes this wait on the calling thread. A failed load turns into an empty list
   * rather than an error.
   */
  fun loadCountries() {
    val countries = dataProvider.getCountries()
        .onErrorReturn { emptyList() }
        .blockingGet()
        .orEmpty()

    // A stored selection wins. Otherwise the first country flagged isDialpadDefault is taken and
    // saved, so the next call reuses it. If no country is flagged, null is saved.
    val selectedCountry = preferencesUtil.selectedCountry
        ?: countries.firstOrNull { it.isDialpadDefault == true }
            .also { preferencesUtil.selectedCountry = it }

    // When no country can be chosen, pattern and flag are left untouched but the list is still
    // shown.
    if (selectedCountry != null) {
      view?.showPhonePattern(selectedCountry.pattern, selectedCountry.prefix)
      view?.showFlag(selectedCountry.flag)
    }
    view?.showCountries(countries)
  }

  /**
   * The history code is "Local" for local calls and the fixed string "08411" otherwise. The date
   * is formatted at the moment of dialing.
   */
  fun dial(phone: String, local: Boolean) {
    val item = CallHistoryItem(
      code = if (local) "Local" else "08411",
      phone = phone,
      date = DateUtils.format(Date()),
      isLocal = local,
    )

    // The DAO insert runs on the computation scheduler, and the saved item is then delivered on
    // the main thread.
    Observable.create { emitter: ObservableEmitter<CallHistoryItem> ->
      callHistoryDao.insert(item)
      emitter.onNext(item)
    }.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe({

    }, {

    })
  }
}
