/*
 * Screen contract that PaymentPresenter drives, extending LoadingView, which supplies the progress
 * and shared error calls.
 */
package com.valmebex.mobpay.activity.payment

import com.valmebex.mobpay.model.PaymentForm
import com.valmebex.mobpay.model.PaymentProvider
import com.valmebex.mobpay.model.PaymentProviderService
import com.valmebex.mobpay.base.LoadingView

interface PaymentView : LoadingView {

    fun showProviderName(name: String?)

    fun showServiceList(services: List<PaymentProviderService>)

    fun showLogo(logo: String?)

    fun showProvider(provider: PaymentProvider)

    fun showSelectedService(service: PaymentProviderService)

    fun showPaymentForm(form: PaymentForm)

    /**
     * Receives text parsed from an HTTP error body; when none is found the presenter uses
     * onUnknownError.
     */
    fun showError(message: String)

}
