package com.valmebex.mobpay.balance

import app.mvp.BasePresenter
import com.valmebex.mobpay.repository.ProfileRepository
import com.valmebex.mobpay.util.UserPreferences
import e.a.x.b.a_2
import e.a.y.c_2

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
    private var balanceDisposable: c_2? = null
    private var secondaryDisposable: c_2? = null

    /**
     * Runs the base teardown first, then releases both subscriptions made in load().
     */
    override fun onDestroy() {
        super.onDestroy()

        // Dispose of observable.
        balanceDisposable?.f()
        secondaryDisposable?.f()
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
                .z(a_2.a())
                .F(
                        { onBalanceLoaded(it) },
                        { t -> onBalanceError(t) }
                )

        // Subscribe to secondary balance loaded.
        secondaryDisposable = preferences
                .mileageSubject
                .z(a_2.a())
                .F(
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
