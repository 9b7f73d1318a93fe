/*
 * Validates the phone number, asks the API to send a verification code, and turns the outcome into
 * LoginView calls. The network call runs on the IO scheduler and reports on the main thread, and
 * loading is hidden before any result or error is shown. Success responses and HTTP error bodies
 * both carry a status string, and one mapping turns that string into the message shown.
 */
package com.valmebex.mobpay.activity.auth.login

import app.mvp.BasePresenter
import com.valmebex.mobpay.R
import com.valmebex.mobpay.api.ApiService
import com.valmebex.mobpay.model.Status
import com.valmebex.mobpay.util.PhoneNumberFormatter
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import java.io.IOException

class LoginPresenter(
    private val gson: Gson,
    private val mobPayApi: ApiService
) : BasePresenter<LoginView>() {

    /**
     * Validates before any network call and returns true only when the request was started, so the
     * caller can hide the keyboard.
     */
    fun submitPhone(phoneNumber: String): Boolean {
        // An invalid number shows the field error and returns false without any network call.
        if (PhoneNumberFormatter.isMobileNumber(phoneNumber)) {
            view?.clearPhoneError()
            requestVerificationCode(phoneNumber)
            return true
        } else {
            view?.showPhoneError(R.string.invalid_korean_phone_error_message)
        }
        return false
    }

    private fun requestVerificationCode(phoneNumber: String) {
        view?.showLoading()

        // The API receives the stripNonDigits form of the number, while the verify screen gets the
        // number as it was typed.
        mobPayApi.joinWithPhone(PhoneNumberFormatter.stripNonDigits(phoneNumber))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> onVerifyResponse(phoneNumber, response) },
                { error -> onVerifyError(error) }
            )
    }

    private fun onVerifyResponse(phoneNumber: String, response: Status) {
        view?.hideLoading()

        // A response that arrives without HTTP failure can still report failure through its status
        // field.
        if (response.isSuccess()) {
            view?.navigateToVerify(phoneNumber)
        } else {
            showStatusError(response.status)
        }
    }

    private fun onVerifyError(error: Throwable) {
        view?.hideLoading()

        // IOException covers cases where no response was received. HttpException carries an error
        // response whose body may hold a status.
        when (error) {
            is IOException -> {
                // Handle network errors (e.g., no internet)
                view?.showNetworkError()
            }

            is HttpException -> {

                // Retrieve the error body
                val errorBody = error.response()?.errorBody()

                // A body that is not valid JSON, or has the wrong shape, gives a null code and so
                // the default message.
                val errorCode: String? = try {
                    // Parse the error body into a Status object, return null if parsing fails
                    errorBody?.let { gson.fromJson(it.string(), Status::class.java)?.status }
                } catch (e: JsonSyntaxException) {
                    null
                } catch (e: IllegalStateException) {
                    null
                }

                // Show the error based on the error code
                showStatusError(errorCode)

            }

            else -> {
                // Handle unexpected errors generically
                showStatusError(null)
            }
        }
    }

    private fun showStatusError(status: String?) {
        view?.let {
            // Any status not listed, including null, falls through to the default message.
            val errorMessageRes = when (status) {
                "DEACTIVATED" -> R.string.error_number_has_been_deactivated
                "REACTIVATED" -> R.string.error_number_was_used_before
                "COULD_NOT_FIND_USER" -> R.string.error_number_is_not_registered
                "BANNED" -> R.string.error_number_has_been_banned
                "UNAUTHORIZED" -> R.string.you_are_not_authorized
                else -> R.string.code_does_not_match
            }
            it.showErrorMessage(errorMessageRes)
        }
    }


}
