/*
 * Loads the profile from ProfileRepository and binds each field to ProfileView. onRefresh and
 * onRetry start a load. Subscribing hides the refresh button, success shows and binds the content,
 * and failure offers the refresh button only if no load has succeeded yet. A shown flag stored in
 * UserPreferences decides between the bank bonus dialog and order payment.
 */
package com.valmebex.mobpay.activity.profile

import android.content.Context
import com.valmebex.mobpay.R
import com.valmebex.mobpay.base.RxPresenter
import com.valmebex.mobpay.model.Profile
import com.valmebex.mobpay.repository.CountryRepository
import com.valmebex.mobpay.repository.ProfileRepository
import com.valmebex.mobpay.util.UserPreferences
import io.reactivex.disposables.Disposable
import java.math.BigDecimal

class ProfilePresenter(
    private val context: Context,
    private val preferencesUtil: UserPreferences,
    private val profileDataProvider: ProfileRepository,
    private val countryDataProvider: CountryRepository
) : RxPresenter<ProfileView>() {

    /**
     * Set by the first successful load and never reset, so later reloads or failures leave the
     * existing content on screen.
     */
    private var dataLoaded = false

    /**
     * The view's progress and error decorators wrap the stream, and the subscription is added to
     * the presenter's disposables.
     */
    private fun loadProfile() {
        (
            profileDataProvider
                .getProfileInfo()
                .ioToMain()
                .compose(view?.progressDecorator())
                .compose(view?.errorDecorator())
                .doOnSubscribe(this::onLoadStarted)
                .subscribe(this::onProfileLoaded, this::onProfileError)
        ).addDisposable()
    }

    private fun onProfileError(throwable: Throwable) {
        if (!dataLoaded) {
            view?.showRefreshButton()
        }
    }

    private fun onLoadStarted(disposable: Disposable) {
        if (!dataLoaded) {
            view?.hideContent()
        }
        view?.hideRefreshButton()
    }

    private fun onProfileLoaded(profile: Profile) {
        dataLoaded = true
        view?.showContent()
        bindProfile(profile)
    }

    private fun bindProfile(profile: Profile) {
        view?.setAvatar(profile.avatarUrl)
        view?.setFullName(profile.fullName ?: "")
        view?.setPhone(profile.phoneNumber ?: "")
        view?.clearDetails()

        val accountNumber = profile.accountNumber ?: ""
        val bankName = profile.bankName ?: ""

        // The row appears only with a non-empty account number and a non-blank bank name. Example:
        // account 123, bank X and code 01 give "123  X [01]", with two spaces before the bank
        // name.
        if (accountNumber.isNotEmpty() && !bankName.isBlank()) {
            view?.showBankAccount("$accountNumber  $bankName [${profile.bankCode}]")
        }

        // Blocks until the list arrives. Any error becomes an empty list, which leaves the
        // nationality row with a null value.
        val nationalities = countryDataProvider.getNationalities()
            .onErrorReturn {
                emptyList()
            }
            .blockingGet().orEmpty()

        val nationalityText = (nationalities.firstOrNull {
            it.code == profile.nationality
        })?.name

        view?.setDetailRow(R.drawable.ic_profile_nationality, R.string.nationality, nationalityText)
        view?.setDetailRow(R.drawable.ic_address_book, R.string.address, profile.defaultAddress?.address)
        view?.setDetailRow(R.drawable.ic_profile_email, R.string.email, profile.email)

        view?.setDetailRow(
            R.drawable.ic_profile_dob,
            R.string.date_of_birth, (profile.dateOfBirth ?: "").replace("-", ".")
        )

        // Only "M" and "F" map to a label. Any other value, including null, passes null to the
        // row.
        val genderText = when (profile.gender) {
            "M" -> context.getString(R.string.male)
            "F" -> context.getString(R.string.female)
            else -> null
        }
        view?.setDetailRow(R.drawable.ic_profile_gender, R.string.gender, genderText)
    }

    fun onBankBonusRequested() {
        // The dialog is shown only while the stored percent is above zero and the shown flag is
        // false. Otherwise payment opens directly.
        if (preferencesUtil.bankBonusPercent > BigDecimal.ZERO && !preferencesUtil.isBankBonusDialogShown) {
            view?.showBankBonusDialog(preferencesUtil.bankBonusPercent)
        } else {
            view?.openOrderPayment()
        }
    }

    fun onRefresh() {
        loadProfile()
    }

    /**
     * Passing true hides the bonus on the next onBankBonusRequested call.
     */
    fun setBankBonusDialogHidden(hidden: Boolean) {
        preferencesUtil.isBankBonusDialogShown = hidden
    }

    fun onRetry() {
        loadProfile()
    }
}
