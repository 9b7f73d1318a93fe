/*
 * View contract that receives a list of payment categories to show, on top of the inherited
 * progress callbacks.
 */
package com.valmebex.mobpay.activity.payment

import com.valmebex.mobpay.activity.ProgressAwareView
import com.valmebex.mobpay.model.PaymentCategory

interface PaymentCategoriesView : ProgressAwareView {
    fun showCategories(categories: List<PaymentCategory>)
}
