/*
 * Runs a two-step phone change: requestPhoneCode sends the typed number to the server, and when
 * the server reports success a three-minute resend countdown starts. submitCode then sends the
 * typed code and, on success, saves the number, the verified flag and any new token before closing
 * the screen. canResend links the two steps: it turns false when the countdown starts, submitCode
 * does nothing while it is true, and it turns true again when the countdown ends or is stopped.
 * Both chains check input on the calling thread, call the API on the io scheduler and handle
 * results on the main thread, with progress shown until they finish.
 */
package com.valmebex.mobpay.activity.profile.change

import com.valmebex.mobpay.R
import com.valmebex.mobpay.api.ApiService
import com.valmebex.mobpay.repository.ProfileRepository
import com.valmebex.mobpay.model.Status
import com.valmebex.mobpay.model.StatusTokenResult
import com.valmebex.mobpay.util.MobpayUtils
import com.valmebex.mobpay.util.PhoneNumberFormatter
import com.valmebex.mobpay.util.UserPreferences
import app.mvp.BasePresenter
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import java.io.IOException
import java.util.NoSuchElementException
import java.util.concurrent.TimeUnit

class PhoneChangePresenter(private val api: ApiService,
                           private val preferencesUtil: UserPreferences,
                           private val profileDataProvider: ProfileRepository) : BasePresenter<PhoneChangeView>() {

    /**
     * Countdown subscription, kept so stopResendTimer and onDestroy can cancel it.
     */
    private var resendTimer: Disposable? = null
    /**
     * True while no countdown runs, so a new code may be requested; false means a code was sent
     * and submitCode may proceed.
     */
    private var canResend = true
    /**
     * The number as typed, stored before non-digits are stripped; written to preferences only
     * after verification succeeds.
     */
    private var phoneNumber = ""

    /**
     * Returns true if a countdown was running and has now been cancelled and resend re-enabled, or
     * false if there was nothing to stop.
     */
    fun stopResendTimer() : Boolean {
        if (!canResend) {
            resendTimer?.dispose()
            enableResend()
            return true
        }
        return false
    }

    /**
     * Filter turns the value into a Maybe, so toSingle is what raises the error for rejected
     * input; the request reaches the server with digits only.
     */
    fun requestPhoneCode() {
        // An invalid number ends the chain with NoSuchElementException
        Single.just(view?.getPhoneInput() ?: "")
          .filter { s -> isValidPhone(s) }
          .toSingle()
          .map { s -> onPhoneAccepted(s) }
          .map { s -> formatPhone(s) }
          .observeOn(Schedulers.io())
          .flatMap { s -> requestPhoneVerification(s) }
          .observeOn(AndroidSchedulers.mainThread())
          .doOnSubscribe { d -> onPhoneRequestStart(d) }
          .doFinally { onPhoneRequestEnd() }
          .subscribe({ s -> onPhoneCodeSent(s) }, { ex -> onPhoneRequestError(ex) })
    }

    fun submitCode() {
        // Codes are accepted only while a countdown runs, that is, after a successful phone
        // request and before resend is re-enabled.
        if (canResend) return
        // An invalid code ends the chain with NoSuchElementException
        Single.just(view?.getCodeInput() ?: "")
          .filter { s -> isValidCode(s) }
          .toSingle()
          .map { s -> onCodeAccepted(s) }
          .observeOn(Schedulers.io())
          .flatMap { s -> verifyCode(s) }
          .observeOn(AndroidSchedulers.mainThread())
          .doOnSubscribe { d: Disposable -> onVerifyStart(d) }
          .doFinally { onVerifyEnd() }
          .subscribe({ s -> onVerifySuccess(s) }, { ex -> onVerifyError(ex) })
    }

    private fun isValidPhone(phone: String) = PhoneNumberFormatter.isMobileNumber(phone)

    private fun onPhoneAccepted(number: String): String {
        phoneNumber = number
        view?.hideKeyboard()
        view?.clearPhoneError()
        return number
    }

    private fun formatPhone(number: String) = PhoneNumberFormatter.stripNonDigits(number)

    private fun requestPhoneVerification(number: String) = api.initChangePhone(number)

    private fun onPhoneRequestStart(disposable: Disposable) {
        view?.showProgress()
    }

    private fun onPhoneRequestEnd() {
        view?.hideProgress()
    }

    /**
     * A reply that is not a success is shown through the status mapping, with a generic message
     * for unknown statuses.
     */
    private fun onPhoneCodeSent(status: Status) {
        if (status.isSuccess()) {
            startResendTimer()
        } else {
            showStatusError(status.status, R.string.unknown_error_occurred_try_later)
        }
    }

    /**
     * NoSuchElementException can only come from the input filter here, so it is shown as a phone
     * format error rather than a server error.
     */
    private fun onPhoneRequestError(ex: Throwable) {
        if (ex is IOException) {
            view?.showNoInternetError()
        } else if (ex is NoSuchElementException) {
            view?.showPhoneError(R.string.invalid_korean_phone_error_message)
        } else if (ex is HttpException) {
            showStatusError(
              MobpayUtils.parseStatus(ex),
              R.string.unknown_error_occurred_try_later
            )
        } else {
            view?.showError(R.string.unknown_error_occurred_try_later)
        }
    }

    /**
     * Maps known server status strings to messages; for example "BANNED" gives the banned message,
     * while any unlisted status keeps defaultResource.
     */
    private fun showStatusError(status: String, defaultResource: Int) {
        var resId = defaultResource
        when (status) {
            "UNAUTHORIZED" -> resId = R.string.you_are_not_authorized
            "PHONE_ALREADY_EXISTS" -> resId = R.string.error_number_already_exists
            "DEACTIVATED" -> resId = R.string.error_number_has_been_deactivated
            "REACTIVATED" -> resId = R.string.error_number_was_used_before
            "BANNED" -> resId = R.string.error_number_has_been_banned
        }
        view?.showError(resId)
    }

    /**
     * Emits 181 values from 180000 to 0; concatMap delays each by one second in turn, so 180000
     * arrives after 1 s and 0 after 181 s, then completion re-enables resend.
     */
    private fun startResendTimer() {
        canResend = false
        view?.showResendCountdown()

        // Counts the remaining milliseconds down from three minutes, one step per second
        resendTimer = Observable.fromIterable(180000L downTo 0 step 1000L)
          .subscribeOn(Schedulers.computation())
          .concatMap { millisLeft: Long -> delayTick(millisLeft) }
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe({ millisLeft: Long -> onResendTick(millisLeft) },
             { throwable: Throwable? -> onResendTimerError(throwable) }) {
              onResendTimerComplete()
          }
    }

    /**
     * Each value is held back one second before it is passed on, which spaces the ticks because
     * concatMap waits for each to finish.
     */
    private fun delayTick(millisLeft: Long) = Observable.just(millisLeft).delay(1L, TimeUnit.SECONDS)

    /**
     * millisLeft is the milliseconds left, for example 180000 at the start and 0 at the end.
     */
    private fun onResendTick(millisLeft: Long) {
        view?.setCountdownText(PhoneNumberFormatter.formatDuration(millisLeft))
    }

    private fun onResendTimerError(throwable: Throwable?) {

    }

    private fun onResendTimerComplete() {
        enableResend()
    }

    /**
     * Setting canResend to true also blocks submitCode until a new code is requested.
     */
    private fun enableResend() {
        canResend = true
        view?.setCountdownText("")
        view?.enableResend()
    }

    private fun isValidCode(code: String) = PhoneNumberFormatter.isNumericCode(code)

    private fun onCodeAccepted(code: String): String {
        view?.hideKeyboard()
        view?.clearPhoneError()
        return code
    }

    private fun verifyCode(code: String) = api.finishChangePhone(code)

    private fun onVerifyStart(disposable: Disposable) {
        view?.showProgress()
    }

    private fun onVerifyEnd() {
        view?.hideProgress()
    }

    /**
     * Only the exact status "SUCCESS" saves the change; any other status is shown with the
     * code-mismatch message as default.
     */
    private fun onVerifySuccess(status: StatusTokenResult) {
        if (status.status == "SUCCESS") {
            preferencesUtil.setPhone(phoneNumber)
            preferencesUtil.setPhoneVerified(true)

            // The stored auth token is replaced only when the server returns a non-blank one; a
            // null or blank token keeps the existing token.
            if (!(status.token ?: "").isBlank()) {
                preferencesUtil.setAuthToken(status.token!!)
            }

            // Profile is refreshed so other screens pick up the new number.
            profileDataProvider.refreshProfile()

            view?.showSuccessMessage(R.string.your_number_has_been_successfully_changed)
            view?.close()
        } else {
            showStatusError(status.status, R.string.code_does_not_match)
        }
    }

    /**
     * Here NoSuchElementException means the typed code failed isValidCode, so the user is asked to
     * enter a code.
     */
    private fun onVerifyError(ex: Throwable) {
        if (ex is IOException) {
            view?.showNoInternetError()
        } else if (ex is NoSuchElementException) {
            view?.showCodeError(R.string.enter_code)
        } else if (ex is HttpException) {
            showStatusError(MobpayUtils.parseStatus(ex), R.string.code_does_not_match)
        } else {
            view?.showError(R.string.code_does_not_match)
        }
    }

    override fun onDestroy() {
        // Disposing stops further ticks from reaching the view after the presenter is destroyed.
        if (resendTimer != null) resendTimer!!.dispose()
    }

}
