/*
 * Adds the delivery of the loaded rate list to the progress-aware view.
 */
package com.valmebex.mobpay.activity.dialpad

import com.valmebex.mobpay.activity.ProgressAwareView
import com.valmebex.mobpay.model.ThisRate

interface RateListView : ProgressAwareView {

  fun showRates(rates: List<ThisRate>)
}
