/*
 * Callbacks the dialer presenter uses to show the selected country's pattern, flag and list.
 */
package com.valmebex.mobpay.activity.dialpad

import app.mvp.BaseView
import com.valmebex.mobpay.model.Country

interface DialerView : BaseView {
  fun showPhonePattern(pattern: String, prefix: String)
  fun showCountries(countries: List<Country>)
  fun showFlag(flagUrl: String)
}
