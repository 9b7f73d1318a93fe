/*
 * Drives the payment screen by showing a provider and its services, then routing a submitted form
 * by its type. A form is shown as is, sent straight to transaction creation, or first checked with
 * the server for amounts. Each request runs on the io scheduler and delivers on the main thread.
 * Progress is shown on subscribe and hidden in doFinally, so it clears on success and on error
 * alike. All view calls use a safe call, so results that arrive while no view is attached are
 * dropped.
 */
package com.valmebex.mobpay.activity.payment

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.provider.ContactsContract
import app.convert.decimalOrZero
import app.mvp.BasePresenter
import com.google.gson.Gson
import com.valmebex.mobpay.api.ApiService
import com.valmebex.mobpay.model.AddTransactionResult
import com.valmebex.mobpay.model.CheckPaymentResult
import com.valmebex.mobpay.model.FieldBody
import com.valmebex.mobpay.model.PaymentForm
import com.valmebex.mobpay.model.PaymentProvider
import com.valmebex.mobpay.model.PaymentProviderService
import com.valmebex.mobpay.model.PaymentRequestForm
import com.valmebex.mobpay.util.UserPreferences
import com.valmebex.mobpay.util.parseErrorMessage
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import java.io.IOException

class PaymentPresenter(
        private val gson: Gson,
        private val preferencesUtil: UserPreferences,
        private val api: ApiService
) : BasePresenter<PaymentView>() {

    /**
     * Runs from doOnSubscribe of the provider fetch, so progress appears before the request
     * starts.
     */
    private fun showProgressOnSubscribe(disposable: Disposable) {
        view?.showProgress()
    }

    private fun hideProgressOnTerminate() {
        view?.hideProgress()
    }

    private fun onProviderLoaded(provider: PaymentProvider) {
        view?.showProviderName(provider.name)
        // A null service list becomes an empty one, so the view still gets a list to show.
        showServices(provider.services ?: emptyList())
    }

    /**
     * Only IOException gets its own message; HTTP and other failures both end in the unknown
     * error, since no server message is read here. The stack trace is printed in every case.
     */
    private fun onProviderError(error: Throwable) {
        if (error is IOException) {
            view?.showNoInternetError()
        } else {
            view?.onUnknownError()
        }
        error.printStackTrace()
    }

    private fun showServices(services: List<PaymentProviderService>) {
        // Marks the first service as the default choice by mutating that object; other entries
        // keep their isSelected value, and an empty list selects nothing.
        services.firstOrNull()?.let {
            it.isSelected = true
        }
        view?.showServiceList(services)
    }

    private fun checkPayment(form: PaymentForm) {
        // A form without a serviceId is sent with -1 in its place.
        val body = with(form) {
            PaymentRequestForm(
                    serviceId = serviceId ?: -1,
                    fields = fields.map { FieldBody(id = it.id, key = it.name, value = it.value) },
                    amountWithdraw = amountWithdrawInput.decimalOrZero(),
                    amountCharge = amountChargeInput.decimalOrZero(),
                    selectedCurrency = selectedCurrency,
                    usedBonus = usedBonus.decimalOrZero(),
                    email = email)
        }
        // flatMap passes the server result through applyCheckResult, which re-emits the same form
        // object, so onPaymentFormReady shows the caller's form filled with the server's amounts.
        api.checkWithdrawalAmounts(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showProgressOnCheck(it) }
                .doFinally { hideProgressOnCheck() }
                .flatMap { applyCheckResult(form, it) }
                .subscribe({ onPaymentFormReady(it) },
                        { handleCheckError(it) })
    }

    private fun handleCheckError(error: Throwable) {
        if (error is IOException) {
            view?.showNoInternetError()
        } else if (error is HttpException) {
            // also returns the parsed message, so the elvis branch runs only when
            // parseErrorMessage yields null.
            error.parseErrorMessage(gson)?.also { view?.showError(it) }
                    ?: view?.onUnknownError()
        } else {
            view?.onUnknownError()
        }
    }

    private fun showProgressOnCheck(disposable: Disposable) {
        view?.showProgress()
    }

    private fun hideProgressOnCheck() {
        view?.hideProgress()
    }

    /**
     * Mutates the caller's form in place with the server's split of bank, balance and bonus
     * amounts, each passed through decimalOrZero. usedBonus is overwritten with bonusWithdraw, so
     * a later request sends the bonus the server accepted, not the one typed. The charge amount in
     * the service's currency is taken from the server when it gives one.
     */
    private fun applyCheckResult(form: PaymentForm, result: CheckPaymentResult): Single<PaymentForm> {
        form.bankWithdrawAmount = result.bankWithdraw.decimalOrZero()
        form.balanceWithdrawAmount = result.balanceWithdraw.decimalOrZero()
        form.bonusWithdrawAmount = result.bonusWithdraw.decimalOrZero()
        form.usedBonus = result.bonusWithdraw.decimalOrZero()
        form.amountChargeInput = result.amountCharge ?: form.amountChargeInput
        // Single.just only fits the synchronous update into flatMap; no further request is made.
        return Single.just(form)
    }

    private fun onPaymentFormReady(form: PaymentForm) {
        view?.showPaymentForm(form)
    }

    /**
     * Builds the same request body as checkPayment; if the form went through a check first,
     * usedBonus now holds the server's bonus figure.
     */
    private fun addTransaction(form: PaymentForm) {
        val body = with(form) {
            PaymentRequestForm(
                    serviceId = serviceId ?: -1,
                    fields = fields.map { FieldBody(id = it.id, key = it.name, value = it.value) },
                    amountWithdraw = amountWithdrawInput.decimalOrZero(),
                    amountCharge = amountChargeInput.decimalOrZero(),
                    selectedCurrency = selectedCurrency,
                    usedBonus = usedBonus.decimalOrZero(),
                    email = email)
        }
        api.createTransaction(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showProgressOnAdd(it) }
                .doFinally { hideProgressOnAdd() }
                .subscribe({ onTransactionAdded(it) },
                        { handleTransactionError(it) })
    }

    private fun showProgressOnAdd(disposable: Disposable) {
        view?.showProgress()
    }

    private fun hideProgressOnAdd() {
        view?.hideProgress()
    }

    private fun onTransactionAdded(result: AddTransactionResult) {
        // A successful response without a provider is still reported as an unknown error.
        if (result.provider != null) {
            view?.showProvider(result.provider)
        } else {
            view?.onUnknownError()
        }
    }

    /**
     * Uses the same error mapping as handleCheckError.
     */
    private fun handleTransactionError(error: Throwable) {
        if (error is IOException) {
            view?.showNoInternetError()
        } else if (error is HttpException) {
            error.parseErrorMessage(gson)?.also { view?.showError(it) }
                    ?: view?.onUnknownError()
        } else {
            view?.onUnknownError()
        }
    }

    fun onProviderSelected(id: Long, provider: PaymentProvider?) {
        // A provider passed in is shown at once with its logo and no request; otherwise it is
        // fetched by id.
        if (provider != null) {
            view?.showProviderName(provider.name)
            view?.showLogo(provider.logo)
            showServices(provider.services ?: emptyList())
        } else {
            api.getProvider(id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { showProgressOnSubscribe(it) }
                    .doFinally { hideProgressOnTerminate() }
                    .subscribe({ onProviderLoaded(it) },
                            { onProviderError(it) })
        }
    }

    /**
     * Reads the phone number from the contact URI in a pick result. It returns null when the
     * intent has no data, the query finds no row, or the query throws SecurityException.
     */
    fun getContactNumber(context: Context, pickResult: Intent): String? {
        var number: String? = null
        val contactUri = pickResult.data
        val projection = arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER)
        var cursor: Cursor? = null
        if (contactUri != null) {
            try {
                cursor = context.contentResolver.query(
                        contactUri, projection, null, null, null)
                // moveToFirst is false for an empty cursor, leaving number null; only the first
                // row is read.
                if (cursor != null && cursor.moveToFirst()) {
                    val numberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                    number = cursor.getString(numberIndex)
                }
            } catch (e: SecurityException) {
                return null
            } finally {
                // Runs on the early SecurityException return too, so the cursor is closed on every
                // path that opened it.
                cursor?.close()
            }
        }
        return number
    }

    fun onServiceSelected(service: PaymentProviderService) {
        view?.showSelectedService(service)
    }

    fun submitForm(paymentForm: PaymentForm) {
        // For example, type "CHECK" goes straight to showPaymentForm, while any type not listed
        // goes through checkPayment, gets server amounts and is then shown.
        when (paymentForm.type) {
            "CHECK", "PAYMENT_DIRECT" -> {
                view?.showPaymentForm(paymentForm)
            }
            "GET_INFO" -> {
                // "GET_INFO" skips the amount check and creates the transaction directly.
                addTransaction(paymentForm)
            }
            else -> {
                checkPayment(paymentForm)
            }
        }
    }

    /**
     * True when UserPreferences reports a stored auth token.
     */
    fun isLoggedIn() = preferencesUtil.hasAuthToken()

}
