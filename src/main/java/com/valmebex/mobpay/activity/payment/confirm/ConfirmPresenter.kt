/*
 * Drives the payment confirmation screen around one mutable PaymentForm. loadForm parses the JSON
 * form and draws it. setUseBonus asks the server to recompute how the withdrawal splits across
 * balance, bonus and bank, then redraws. submit either hands the form to the bank transfer screen
 * or creates the transaction. loadForm must run first: before it, setUseBonus returns early and
 * submit builds its request from fallback values. Server results are observed on the main thread
 * and mapped to ConfirmView calls, and updateView redraws everything from the current form each
 * time.
 */
package com.valmebex.mobpay.activity.payment.confirm

import android.os.Bundle
import app.convert.decimalOrZero
import app.convert.isTrue
import app.mvp.BasePresenter
import com.google.gson.Gson
import com.valmebex.mobpay.api.ApiService
import com.valmebex.mobpay.model.FieldBody
import com.valmebex.mobpay.model.PaymentForm
import com.valmebex.mobpay.model.PaymentRequestForm
import com.valmebex.mobpay.util.MobpayUtils
import com.valmebex.mobpay.util.UserPreferences
import com.facebook.appevents.AppEventsLogger
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode

class ConfirmPresenter(
    private val gson: Gson, private val api: ApiService, private val preferences: UserPreferences,
    private val eventsLogger: AppEventsLogger
) : app.mvp.BasePresenter<ConfirmView>() {

    /**
     * Null until loadForm parses a form. It is read by submit and updateView, and setUseBonus
     * edits it in place.
     */
    private var form: PaymentForm? = null

    fun loadForm(jsonData: String) {
        this.form = gson.fromJson(jsonData, PaymentForm::class.java)
        this.view?.showProviderLogo(this.form?.providerLogo)
        this.view?.showProviderName(this.form?.name)
        this.view?.showServiceName(this.form?.serviceName)

        // The bonus hint appears only for PAYMENT forms, and only when the stored mileage returned
        // by preferences is above zero.
        if (this.form?.type == "PAYMENT") {
            val mileage = preferences.getMileageIfMinReached()
            if (mileage > 0) {
                this.view?.showBonusHint()
            }
        }

        updateView()
    }

    fun submit() {
        // bank transfer payment, so we are opening bank transfer screen
        if (form?.bankWithdrawAmount.decimalOrZero() > BigDecimal.ZERO) {
            // The whole current form is serialized and handed over. No transaction is created
            // here, so any positive bank amount, even 1, sends the user to the bank transfer
            // screen.
            view?.openBankWithdraw(gson.toJson(form))
            return
        }

        // With no form, the fallbacks are serviceId -1, an empty field list, zero amounts and an
        // empty currency.
        val requestForm = PaymentRequestForm(
            form?.serviceId ?: -1,
            form?.fields?.map { FieldBody(it.id, it.name, it.value) } ?: ArrayList(),
            form?.amountWithdrawInput.decimalOrZero(),
            form?.amountChargeInput.decimalOrZero(),
            form?.selectedCurrency ?: "",
            form?.usedBonus.decimalOrZero(),
            form?.email,
            form?.shouldUseBonus
        )

        view?.showProgress()
        // The response status selects the screen: NOT_ENOUGH_FUNDS, HAS_PENDING_PAYMENT or
        // SUCCESS. Any other status is shown as an unknown error.
        api.createTransactionV3(requestForm)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showProgress() }
            .doFinally { view?.hideProgress() }
            .subscribe({ response ->
                when (response.status) {
                    "NOT_ENOUGH_FUNDS" -> {
                        // The cached balance and mileage are refreshed from the response. toInt
                        // drops any fractional part.
                        preferences.setBalance(response.balance!!.toInt())
                        preferences.setTotalMileage(response.totalMileage!!.toInt())
                        view?.showNotEnoughFunds()
                    }

                    "HAS_PENDING_PAYMENT" -> {
                        view?.showPendingPayment()
                    }

                    "SUCCESS" -> {
                        // PAYMENT results update the cached balance and mileage. Other segment
                        // types only show a receipt, and only when the returned HTML is not blank.
                        if (response.segmentType == "PAYMENT") {
                            preferences.setBalance(response.balance!!.toInt())
                            preferences.setTotalMileage(response.totalMileage!!.toInt())
                            view?.showPaymentSuccess()
                            // The spent-credits event is logged only when the bonus toggle was on
                            // and a positive bonus amount was used. The event value is that amount
                            // as a Double.
                            if (requestForm.shouldUseBonus.isTrue() && requestForm.usedBonus > BigDecimal.ZERO) {
                                val valueToSum: Double = requestForm.usedBonus.toDouble()
                                val params = Bundle()
                                params.putString("fb_content_type", "payment")
                                eventsLogger.logEvent("fb_mobile_spent_credits", valueToSum, params)
                            }
                        } else {
                            if ((response.receiptHtml ?: "").isNotBlank())
                                view?.showReceipt(response.receiptHtml ?: "")
                        }
                    }

                    else -> view?.onUnknownError()
                }
            }) { error ->
                view?.hideProgress()
                // An IOException is shown as no connection. An HttpException shows the server
                // message parsed by MobpayUtils when it is not blank, and everything else is an
                // unknown error.
                when (error) {
                    is IOException -> {
                        view?.showNoInternetError()
                    }

                    is HttpException -> {
                        val errorMessage = MobpayUtils.parseErrorMessage(error, gson)
                        if ((errorMessage ?: "").isNotBlank()) {
                            view?.onErrorMessage(errorMessage ?: "")
                        } else {
                            view?.onUnknownError()
                        }
                    }

                    else -> {
                        view?.onUnknownError()
                    }
                }
            }
    }

    /**
     * Holds the in-flight recalculation so a later toggle can cancel it.
     */
    private var pendingRequest: Disposable? = null
    fun setUseBonus(isChecked: Boolean) {
        // Without a loaded form there is nothing to recalculate.
        val oldForm = this.form ?: return

        // The flag is set on the shared form before the server answers, so a later submit sends it
        // even if the recalculation fails.
        oldForm.shouldUseBonus = isChecked

        val requestForm = PaymentRequestForm(
            oldForm.serviceId ?: -1,
            oldForm.fields.map { FieldBody(it.id, it.name, it.value) },
            oldForm.amountWithdrawInput.decimalOrZero(),
            oldForm.amountChargeInput.decimalOrZero(),
            oldForm.selectedCurrency,
            oldForm.usedBonus.decimalOrZero(),
            oldForm.email,
            oldForm.shouldUseBonus
        )
        // Cancelling the previous request means that, after rapid toggles, only the last response
        // is written into the form.
        pendingRequest?.dispose()
        pendingRequest = api.checkWithdrawalAmounts(requestForm)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showProgress() }
            .doFinally { view?.hideProgress() }
            .flatMap { data ->
                oldForm.bankWithdrawAmount = data.bankWithdraw.decimalOrZero()
                // The server's split is written into the same form object. usedBonus is set to the
                // bonus withdrawal, so the bonus submitted equals what the server takes from
                // bonus.
                oldForm.balanceWithdrawAmount = data.balanceWithdraw.decimalOrZero()
                oldForm.bonusWithdrawAmount = data.bonusWithdraw.decimalOrZero()
                oldForm.usedBonus = data.bonusWithdraw.decimalOrZero()
                return@flatMap Single.just(oldForm)
            }
            // re-render the form with the recalculated amounts
            .subscribe({ updatedForm ->
                updatedForm.providerLogo = oldForm.providerLogo
                updatedForm.name = oldForm.name
                // updatedForm is the same object as oldForm, so this keeps form pointing at the
                // edited instance.
                this.form = updatedForm

                updateView()
            }) { e ->
                when (e) {
                    is IOException -> {
                        view?.showNoInternetError()
                    }

                    is HttpException -> {
                        val errorMessage = MobpayUtils.parseErrorMessage(e, gson)
                        // Any non-null parsed message is shown. Otherwise the error counts as
                        // unknown.
                        if (errorMessage != null) {
                            view?.onErrorMessage(errorMessage)
                        } else {
                            view?.onUnknownError()
                        }
                    }

                    else -> {
                        view?.onUnknownError()
                    }
                }
            }
    }


    /**
     * Clears the view, then redraws fields, amounts and type from the current form.
     */
    private fun updateView() {
        view?.resetView()

        // showing only not empty fields
        view?.showFields(form?.fields?.filter { it.hidden != true && it.value.isNullOrEmpty().not() } ?: ArrayList())

        val type = form?.type
        // Amounts, the withdrawal split and the bonus are drawn only for PAYMENT and
        // PAYMENT_DIRECT. Other types show just the fields and the type.
        if (type == "PAYMENT" || type == "PAYMENT_DIRECT") {
            view?.showChargeAmount(
                form?.amountChargeInput.decimalOrZero(),
                form?.amountChargeLabel ?: "",
                form?.chargeCurrency ?: ""
            )

            val bonusWithdraw = form?.bonusWithdrawAmount.decimalOrZero()
            val balanceWithdraw = form?.balanceWithdrawAmount.decimalOrZero()
            val bankWithdraw = form?.bankWithdrawAmount.decimalOrZero()

            if (balanceWithdraw > BigDecimal.ZERO) {
                // The balance withdrawal is always labelled with the fixed currency KRW.
                view?.showBalanceWithdraw(balanceWithdraw, form?.amountWithdrawLabel ?: "", "KRW")
            }
            if (bonusWithdraw > BigDecimal.ZERO) {
                view?.showBonusWithdraw(bonusWithdraw)
            }
            if (bankWithdraw > BigDecimal.ZERO) {
                view?.showBankWithdraw(bankWithdraw)
            }

            // charging only from balance + bank amounts
            val totalWithdrawal = balanceWithdraw + bankWithdraw
            // Bonus is earned on balance plus bank only, never on the bonus portion. For example,
            // with bonusPercent 3, balance 10000 and bank 5000, the total is 15000, 3 × 15000 =
            // 45000, and 45000 / 100 = 450.0000.
            val bonusAmount = form?.bonusPercent.decimalOrZero() * totalWithdrawal
            // Rounding down to 4 decimals means a tiny result such as 0.00009 becomes 0.0000, so
            // no bonus line is shown.
            val earningBonus: BigDecimal = bonusAmount.divide(BigDecimal("100"), 4, RoundingMode.FLOOR)
            if (earningBonus > BigDecimal.ZERO) {
                view?.showGivenBonus(earningBonus)
            }

            // showing summary

            view?.showWithdrawSummary()
        }
        // Reached for every form type, after all other drawing.
        view?.showFormType(form?.type)
    }
}
