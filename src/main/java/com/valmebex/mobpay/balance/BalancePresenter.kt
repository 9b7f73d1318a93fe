package com.valmebex.mobpay.balance

import app.mvp.BasePresenter
import com.valmebex.mobpay.repository.ProfileRepository
import com.valmebex.mobpay.util.UserPreferences
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Presenter that loads the user's balances.
 */
class BalancePresenter(
        private val preferences: UserPreferences,
        private val profileData: ProfileRepository
) : BasePresenter<BalanceView>() {
    /**
     * Both fields stay null until load() runs, so the safe calls in onDestroy skip them in that
     * case.
     */
    private var balanceDisposable: Disposable? = null
    private var secondaryDisposable: Disposable? = null

    /**
     * Runs the base teardown first, then releases both subscriptions made in load().
     */
    override fun onDestroy() {
        super.onDestroy()

        // Dispose of observable.
        balanceDisposable?.dispose()
        secondaryDisposable?.dispose()
    }

    /**
     * This does not update the view directly.
     */
    fun refresh() {
        profileData.refreshProfile()
    }

    /**
     * Load balance for user.
     */
    fun load() {
        // Stored preference values are shown at once, before either subject emits, so the view is
        // not blank at first.
        view?.showBalance(preferences.balance)
        // The secondary slot carries totalMileage.
        view?.showSecondaryBalance(preferences.totalMileage)

        // Subscribe to balance loaded.
        balanceDisposable = preferences
                .balanceSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { onBalanceLoaded(it) },
                        { t -> onBalanceError(t) }
                )

        // Subscribe to secondary balance loaded.
        secondaryDisposable = preferences
                .mileageSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { onSecondaryBalanceLoaded(it) },
                        { t -> onSecondaryError(t) }
                )
    }

    /**
     * view may be null once detached; the update is then dropped.
     */
    private fun onBalanceLoaded(integer: Int) {
        view?.showBalance(integer)
    }

    private fun onBalanceError(e: Throwable) {

    }

    private fun onSecondaryBalanceLoaded(integer: Int) {
        view?.showSecondaryBalance(integer)
    }

    private fun onSecondaryError(e: Throwable) {

    }
}
