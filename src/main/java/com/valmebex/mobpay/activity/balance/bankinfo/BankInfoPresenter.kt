package com.valmebex.mobpay.activity.balance.bankinfo

import com.valmebex.mobpay.base.RxPresenter
import com.valmebex.mobpay.repository.ProfileRepository
import com.valmebex.mobpay.model.Profile
import com.valmebex.mobpay.model.ProfileUpdateInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.IllegalFormatException
import kotlin.math.max

/**
 * Fetches and displays bank information.
 *
 * @param profileDataProvider reads profile data
 */
class BankInfoPresenter(
    private val profileDataProvider: ProfileRepository
) : RxPresenter<BankInfoView>() {

    /** Requested amount. */
    private var requestedAmount: Int = 0

    /** True if there is an account connected to the user. */
    private var hasBankAccount: Boolean = false

    /**
     * Stores the requested amount and loads the profile.
     *
     * @param requestedAmount requested amount
     */
    fun loadBalance(requestedAmount: Int) {
        // Stored before loading so updateBalance sees it when the profile arrives.
        this.requestedAmount = requestedAmount
        val subscription = profileDataProvider
            .profilePublisher
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { this.onProfileLoaded(it) },
                { this.onLoadError(it) })
        getDisposables().add(subscription)
    }

    /**
     * Updates balance and bank info.
     *
     * @param result profile information
     */
    private fun onProfileLoaded(result: ProfileUpdateInfo) {
        updateBalance(result.profile.balance)
        updateBankInfo(result.profile)
    }

    /**
     * Shows the amount still to transfer, at least 1000, and the current
     *     balance when an amount was requested.
     *
     * @param currentBalance current balance of the profile
     */
    private fun updateBalance(currentBalance: Int) {
        // Zero or negative means no amount was requested.
        if (requestedAmount > 0) {
            view?.hideNotes()
            view?.showBankContent()
            // Never below 1000: requested 5000 with 3000 gives 2000; requested 1500 with 1000
            // gives 1000, not 500.
            view?.showRemainingLimit(max(requestedAmount - currentBalance, 1000))
            view?.showBalance(currentBalance)
        } else {
            view?.hideBankContent()
        }
    }

    /**
     * Display bank data if available
     *
     * @param profile profile info
     */
    private fun updateBankInfo(profile: Profile) {
        // A blank code or "000" counts as no account.
        hasBankAccount = !(profile.bankCode.isNullOrBlank() ||
            profile.bankCode == "000")

        if (hasBankAccount) {
            view?.showBankDetails(
                profile.bankName.orEmpty(),
                profile.bankCode.orEmpty(),
                profile.accountNumber.orEmpty()
            )
        } else {
            view?.showBankNotSetUp()
        }
    }

    /**
     * Format account number for viewing
     *
     * @param account unformatted account number
     * @return formatted text, or the input unchanged if it cannot be formatted
     */
    fun formatAccountNumber(account: String?): String? {
        return try {
            // "1234567890123456" becomes "1234-5678-9012-3456"; the last group takes all remaining
            // characters.
            String.format(
                "%s-%s-%s-%s",
                account?.substring(0, 4),
                account?.substring(4, 8),
                account?.substring(8, 12),
                account?.substring(12)
            )
        } catch (e: IllegalFormatException) {
            account
        } catch (e: NullPointerException) {
            account
        } catch (e: StringIndexOutOfBoundsException) {
            account
        }
    }

    /**
     * Closes the view if a bank account is set up.
     */
    fun onDoneClicked() {
        // Without an account the button is rewired to bank setup, so this only closes when details
        // were shown.
        if (hasBankAccount) {
            view?.close()
        }
    }

    /**
     * Called when profile load fails.
     *
     * @param e error
     */
    private fun onLoadError(e: Throwable) {}
}
