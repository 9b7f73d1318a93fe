/*
 * Adds delivery of FAQ entries to the progress-aware view contract that the presenter drives.
 */
package com.valmebex.mobpay.activity.help

import com.valmebex.mobpay.activity.ProgressAwareView
import com.valmebex.mobpay.model.FaqItem

interface FaqView : ProgressAwareView {

    fun showFaqs(faqs: List<FaqItem>)

}
