/*
 * Callbacks that CountryPresenter uses to drive the country list, progress, retry button, bonus
 * dialog and order payment navigation.
 */
package com.valmebex.mobpay.activity.payment.country

import com.valmebex.mobpay.activity.ProgressAwareView
import com.valmebex.mobpay.model.PaymentCountry
import java.math.BigDecimal

interface CountriesView : ProgressAwareView {

    fun showCountries(data: List<PaymentCountry>)

    fun showBankBonusDialog(bonusPercent: BigDecimal)

    fun showRefreshButton()

    fun hideRefreshButton()

    fun openOrderPayment()
}
