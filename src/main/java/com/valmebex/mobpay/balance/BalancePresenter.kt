/*
 * Feeds a BalanceView with the balance and mileage kept in UserPreferences. load() shows the
 * stored values at once, then subscribes to the preference subjects so later values reach the view
 * on the main thread. Both subscriptions stay open until onDestroy() disposes them.
 */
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
     * Held only so onDestroy() can end the balance stream; it stays null until load() runs.
     */
    private var balanceDisposable: Disposable? = null
    private var mileageDisposable: Disposable? = null

    override fun onDestroy() {
        super.onDestroy()

        // Dispose of observable.
        balanceDisposable?.dispose()
        // If load() never ran, both fields are null and these calls are skipped.
        mileageDisposable?.dispose()
    }

    fun refresh() {
        // Returns nothing and never touches the view; the screen changes only through the
        // subscriptions set up in load().
        profileData.refreshProfile()
    }

    /**
     * Load balance for user.
     */
    fun load() {
        // Stored values go out first so the screen is filled before any subject emits; with no
        // view attached these calls do nothing.
        view?.showBalance(preferences.balance)
        view?.showMileage(preferences.totalMileage)

        // Subscribe to balance loaded.
        balanceDisposable = preferences
                .balanceSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { onBalanceLoaded(it) },
                        { t -> onBalanceError(t) }
                )

        // Subscribe to mileage loaded.
        mileageDisposable = preferences
                .mileageSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { onMileageLoaded(it) },
                        { t -> onMileageError(t) }
                )
    }

    private fun onBalanceLoaded(balance: Int) {
        view?.showBalance(balance)
    }

    private fun onBalanceError(e: Throwable) {

    }

    private fun onMileageLoaded(mileage: Int) {
        view?.showMileage(mileage)
    }

    private fun onMileageError(e: Throwable) {

    }
}
