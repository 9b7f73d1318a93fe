/*
 * Drives the main screen. load() checks the stored lowest supported version, subscribes to profile
 * updates, fetches banners and remote config, and starts the tip sequence until it has been
 * completed once. Requests run off the main thread and deliver their results on the main thread to
 * the view, which may be detached. Profile, banner, config and timer errors are swallowed, but
 * logout reports completion either way. applyConfig writes to UserPreferences, so the version
 * check in load() sees the value saved by an earlier load.
 */
package com.valmebex.mobpay.activity.main

import app.convert.decimalOrZero
import app.mvp.BasePresenter
import com.valmebex.mobpay.api.ApiService
import com.valmebex.mobpay.repository.LogoutManager
import com.valmebex.mobpay.repository.ProfileRepository
import com.valmebex.mobpay.util.UserPreferences
import com.valmebex.mobpay.model.BannerImage
import com.valmebex.mobpay.model.Config
import com.valmebex.mobpay.model.ProfileUpdateInfo
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class MainPresenter(
        private val preferencesUtil: UserPreferences,
        private val api: ApiService,
        private val profileDataProvider: ProfileRepository,
        private val logoutManager: LogoutManager
) : BasePresenter<MainView>() {

    /**
     * Chooses the navigation by whether a token is stored and passes the action string through
     * unchanged.
     */
    fun handleAction(action: String) {
        if (preferencesUtil.hasAuthToken()) {
            view?.navigateToLoggedIn(action)
        } else {
            view?.navigateToLoggedOut(action)
        }
    }

    private fun showProfile(result: ProfileUpdateInfo) {
        view?.showProfileInfo(result.isLoggedIn, result.profile)
    }

    private fun loadConfig() {
        api.getConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::applyConfig, ::onConfigError)
    }

    /**
     * Errors are dropped, so preferences keep the values saved by the last successful config.
     */
    private fun onConfigError(throwable: Throwable) {
        //ignore
    }

    private fun applyConfig(config: Config) {
        // Saved for the next load(), whose version check runs before this request returns.
        preferencesUtil.lowestSupportedVersion = config.versionCode
        // toInt drops any fraction of the parsed decimal, so a bonus of 1500.75 is stored as 1500.
        preferencesUtil.signUpBonus = config.hanpassSignUpBonus.decimalOrZero().toInt()
        preferencesUtil.bankAccountBonus = config.hanpassBankRegistrationBonus.decimalOrZero().toInt()
        preferencesUtil.transferBonus = config.hanpassTransferBonus.decimalOrZero().toInt()
        preferencesUtil.minMileageThreshold = config.minMileageThreshold.decimalOrZero().toInt()
        // The percent stays a decimal; stripTrailingZeros turns 5.50 into 5.5 and 10.00 into 1E+1.
        preferencesUtil.bankBonusPercent = config.bankBonus.decimalOrZero().stripTrailingZeros()
    }

    /**
     * Runs logoutManager.logout() on the computation scheduler. onLogoutFinished is called when it
     * completes or fails.
     */
    fun logout() {
        logoutManager.logout()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onLoggedOut, ::onLogoutError)
    }

    private fun onLoggedOut() {
        view?.onLogoutFinished()
    }

    private fun onLogoutError(throwable: Throwable) {
        view?.onLogoutFinished()
    }

    /**
     * The view is told about every id first. Some ids then show another tip, and unknown
     * ids do nothing more.
     */
    fun onTipConfirmed(id: String) {
        view?.dismissTip(id)
        // Confirming each tip in turn runs market, add_funds, payment, help, this_call, and only
        // confirming this_call stores the flag that stops load() from starting the sequence again.
        when (id) {
            "this_call" -> preferencesUtil.setStartupTipsShown(true)
            "add_funds" -> view?.showTip("payment")
            "market" -> {
                view?.showTip("add_funds")
            }
            "payment" -> {
                view?.showTip("help")
            }
            "help" -> view?.showTip("this_call")
            else -> {
            }
        }
    }

    fun load() {
        // the configured lowest supported version is newer than this build
        if (1159 < preferencesUtil.lowestSupportedVersion)
            // This only prompts the user; loading continues below either way.
            view?.showUpdateRequired()

        // Each profile emission reaches showProfileInfo on the main thread together with its
        // logged-in flag.
        profileDataProvider.profilePublisher
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onProfileUpdated, ::onProfileError)

        // Banners go to the view as received, and a failed request does not call the view at all.
        api.getBannerImages()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onBannersLoaded, ::onBannersError)

        loadConfig()

        // Until this flag is set, each load shows the market tip 1.5 seconds later on the main
        // thread.
        if (!preferencesUtil.isStartupTipsShown) {
            Completable
                    .timer(1500, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(::onMarketPromptDelayed, ::onMarketPromptError)
        }
    }

    private fun onProfileUpdated(result: ProfileUpdateInfo) {
        showProfile(result)
    }

    private fun onProfileError(throwable: Throwable) {
        //ignore
    }

    private fun onBannersLoaded(list: List<BannerImage>) {
        view?.showBanners(list)
    }

    private fun onBannersError(throwable: Throwable) {
        //ignore
    }

    private fun onMarketPromptDelayed() {
        view?.showTip("market")
    }

    private fun onMarketPromptError(throwable: Throwable) {
        // ignore
    }

}
