/*
 * Sends the phone number's digits and a numeric code to the verification endpoint. When the
 * response carries a token and a matching phone number, it saves the user, leaves the "BlizLogin"
 * messaging topic, and loads the profile to offer a profile bonus that is not yet granted, then
 * reports success. Requests run on the io scheduler and results arrive on the main thread. One
 * Disposable is kept so the view can cancel it through disposeRequest. Failures map to error
 * strings from the response status or from a status parsed out of an HTTP error body.
 */
package com.valmebex.mobpay.activity.auth.verify

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.valmebex.mobpay.R
import com.valmebex.mobpay.api.ApiService
import com.valmebex.mobpay.model.Auth
import com.valmebex.mobpay.model.Bonus
import com.valmebex.mobpay.model.Profile
import com.valmebex.mobpay.model.Status
import com.valmebex.mobpay.repository.ProfileRepository
import com.valmebex.mobpay.util.CountdownTimerHelper
import com.valmebex.mobpay.util.PhoneNumberFormatter
import com.valmebex.mobpay.util.UserPreferences
import app.convert.decimalOrZero
import app.mvp.BasePresenter
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import java.io.IOException
import java.math.BigDecimal
import javax.inject.Inject

class VerifyPresenter @Inject constructor(
    private val gson: Gson,
    private val mobPayApi: ApiService,
    private val preferencesUtil: UserPreferences,
    private val profileDataProvider: ProfileRepository,
    private val timer: CountdownTimerHelper
) : BasePresenter<VerifyView>() {

    /**
     * Holds the subscription from the latest verify call; each call overwrites it, and
     * disposeRequest cancels it and sets it back to null.
     */
    private var disposable: Disposable? = null

    private fun handleBonuses(bonuses: List<Bonus>) {
        // Takes the first PROFILE_BONUS entry whose granted is false; if there is none, nothing is
        // shown.
        val bonus = bonuses
            .filter { bonus -> bonus.type == "PROFILE_BONUS" }
            .firstOrNull { bonus -> bonus.granted == false }
            ?: return

        val profileBonusAmount = bonus.amount.decimalOrZero()

        // Only an amount above zero opens the bonus screen.
        if (profileBonusAmount > BigDecimal.ZERO) {
            view?.showProfileBonus(profileBonusAmount)
        }
    }

    fun stopTimer() {
        timer.cancel()
    }

    fun disposeRequest() {
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }

        disposable = null
    }

    private fun showAuthError(status: String?) {
        // Any status not listed here, including null, falls back to the code-mismatch message.
        view?.showError(
            when (status) {
                "UNAUTHORIZED" -> R.string.you_are_not_authorized
                "DEACTIVATED" -> R.string.error_number_has_been_deactivated
                "REACTIVATED" -> R.string.error_number_was_used_before
                "COULD_NOT_FIND_USER" -> R.string.error_number_is_not_registered
                "BANNED" -> R.string.error_number_has_been_banned
                else -> R.string.code_does_not_match
            }
        )
    }

    // Saves the credentials before the profile is loaded. False when the check fails; onAuthResult
    // then shows the error.
    private fun verifyAuth(phone: String, auth: Auth): Boolean {
        val token = auth.token

        // The same check is repeated in onAuthResult, so when it fails here nothing is saved, the
        // profile is skipped, and onAuthResult shows the error.
        if (token != null && PhoneNumberFormatter.stripNonDigits(phone) == auth.phoneNumber) {
            preferencesUtil.saveUser(
                token,
                auth.phoneNumber,
                auth.fullName
            )

            FirebaseMessaging.getInstance().unsubscribeFromTopic("BlizLogin")
            preferencesUtil.setUnsubscribeFromPreLog(true)
            return true
        }
        return false
    }

    /**
     * The profile is loaded only for its bonuses, and the same Auth is emitted again; a profile
     * load error reaches onAuthError even though the credentials are already saved.
     */
    private fun fetchProfile(auth: Auth): SingleSource<Auth> {
        return profileDataProvider
            .getProfileInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { profile ->
                applyBonuses(auth, profile)
            }
    }

    private fun applyBonuses(auth: Auth, profile: Profile): SingleSource<Auth> {
        // A missing bonus list counts as empty.
        handleBonuses(profile.bonuses ?: listOf())
        return Single.just(auth)
    }

    private fun onAuthError(throwable: Throwable) {
        view?.hideLoading()

        when (throwable) {
            is IOException -> view?.showNetworkError()
            is HttpException -> {
                // The status field of the error body picks the message; a body that is not valid
                // JSON or has the wrong shape yields null, and so the generic mismatch message.
                val errorStatus = throwable.response()?.errorBody()?.let { body ->
                    try {
                        gson
                            .fromJson(body.string(), Status::class.java)
                            ?.status

                    } catch (e: IllegalStateException) {
                        null
                    } catch (e: JsonSyntaxException) {
                        null
                    }
                }

                showAuthError(errorStatus)
            }

            else -> {
                showAuthError(null)
            }
        }
    }

    private fun onAuthResult(phone: String, auth: Auth) {
        view?.hideLoading()
        timer.cancel()

        if (auth.token != null && PhoneNumberFormatter.stripNonDigits(phone) == auth.phoneNumber) {
            // The screen is finished before the success message is shown, so showMessage runs on
            // an activity that is already finishing.
            view?.setResultAndFinish()
            view?.showMessage(R.string.login_success)
        } else {
            showAuthError(auth.status)
        }
    }

    /**
     * 180000 ms is three minutes; each tick shows the remaining seconds as formatted by
     * formatDuration.
     */
    fun startTimer() {
        // The screen closes when the countdown ends
        timer.start(180000L, object : CountdownTimerHelper.TimerListener {
            override fun onTick(seconds: Long) {
                view?.showTimer(PhoneNumberFormatter.formatDuration(seconds))
            }

            override fun onFinish() {
                view?.closeScreen()
            }
        })
    }

    fun verify(phone: String, code: String) {
        // A code failing isNumericCode is ignored with no feedback, and the loading state is never
        // entered.
        if (!PhoneNumberFormatter.isNumericCode(code)) {
            return
        }

        view?.showLoading()

        // The new subscription replaces any earlier one without disposing it.
        disposable = mobPayApi
            .verifyCode(
                phone = PhoneNumberFormatter.stripNonDigits(phone),
                code = code
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { auth ->
                // Without saved credentials the profile is not fetched.
                if (verifyAuth(phone, auth)) fetchProfile(auth) else Single.just(auth)
            }
            .subscribe({ auth ->
                onAuthResult(phone, auth)
            }, { throwable ->
                onAuthError(throwable)
            })
    }
}
